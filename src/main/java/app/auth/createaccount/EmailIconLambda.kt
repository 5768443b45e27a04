/*
 * Draws the mail drawable as a Material icon tinted with the theme's onSurface color, with "Email"
 * as its content description.
 */
package app.auth.createaccount

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object EmailIconLambda {
    val instance: @Composable () -> Unit = {
        Icon(
            painterResource(io.jallatra.R.drawable.ic_mail),
            "Email",
            Modifier,
            MaterialTheme.colorScheme.onSurface
        )
    }
}
