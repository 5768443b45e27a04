/*
 * Callable that first hides the software keyboard, when a controller exists, then runs the wrapped
 * callback.
 */
package app.auth.createaccount

import androidx.compose.ui.platform.SoftwareKeyboardController

class ChainedAction(
    private val onBackPressedDispatcherOwner: SoftwareKeyboardController?,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onBackPressedDispatcherOwner?.hide()
        callback()
    }
}
