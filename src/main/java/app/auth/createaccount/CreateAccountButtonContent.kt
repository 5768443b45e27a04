/*
 * Picks the top bar's action: the given callback when showBanner is true, otherwise the shared
 * empty lambda.
 */
package app.auth.createaccount

import androidx.compose.runtime.Composable
import io.jallatra.ui.widget.TopBar

@Composable
internal fun CreateAccountButtonContent(showBanner: Boolean, onAction: () -> Unit) {
    if (showBanner) {
        TopBar(onAction, null)
    } else {
        TopBar(NoOpLambda, null)
    }
}
