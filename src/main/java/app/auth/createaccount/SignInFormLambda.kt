/*
 * Renders SignInContent with a sample address, an empty list and no-op submit, text, click and
 * duration handlers, so it draws without any view model.
 */
package app.auth.createaccount

import androidx.compose.runtime.Composable
import io.jallatra.authentication.ui.SignInContent

object SignInFormLambda {
    val instance: @Composable () -> Unit = {
        SignInContent(
            NoOpSubmitAction.instance,
            "sample@mail.example",
            NoOpTextConsumer.instance,
            NoOpClickAction.instance,
            emptyList(),
            NoOpDurationConsumer.instance
        )
    }
}
