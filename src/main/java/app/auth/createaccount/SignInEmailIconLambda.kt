/*
 * Draws the mail drawable tinted with onSurface and described as "Email", the same output as
 * EmailIconLambda.
 */
package app.auth.createaccount

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SignInEmailIconLambda {
    /**
     * As a separate copy, edits here do not carry over to EmailIconLambda.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            painterResource(io.jallatra.R.drawable.ic_mail),
            "Email",
            Modifier,
            MaterialTheme.colorScheme.onSurface
        )
    }
}
