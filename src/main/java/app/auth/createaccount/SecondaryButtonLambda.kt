/*
 * Button label content that shows the secondary authentication action string in the theme's
 * onSurface color.
 */
package app.auth.createaccount

import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * RowScope is a plain parameter here, not a receiver, unlike the ColumnScope receivers in the
 * sheet lambdas.
 */
object SecondaryButtonLambda {
    /**
     * Text comes only from authentication_action_secondary; the RowScope argument is ignored.
     */
    val instance: @Composable (RowScope) -> Unit = {
        Text(
            text = stringResource(io.jallatra.R.string.authentication_action_secondary),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
