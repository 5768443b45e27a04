/*
 * Keyboard-action handler that only hides the software keyboard, if present; the action scope
 * passed in goes unused.
 */
package app.auth.createaccount

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope as w0_2

class OptionalActionRunner(
    private val onBackPressedDispatcherOwner: SoftwareKeyboardController?,
) : (w0_2) -> Unit {

    override fun invoke(_unused: w0_2) {
        onBackPressedDispatcherOwner?.hide()
    }
}
