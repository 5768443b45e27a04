package app.auth.createaccount

import androidx.compose.ui.platform.x3_2

class ChainedAction(
    private val onBackPressedDispatcherOwner: x3_2?,
    private val callback: () -> Unit,
) : () -> Unit {

    /**
     * The owner call runs first, and the callback runs even when the owner is null.
     */
    override fun invoke() {
        onBackPressedDispatcherOwner?.a()
        callback()
    }
}
