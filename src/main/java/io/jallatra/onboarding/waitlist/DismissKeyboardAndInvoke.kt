/*
 * Wraps a click action so focus is cleared, without forcing it, before the action runs.
 */
package io.jallatra.onboarding.waitlist

import androidx.compose.ui.focus.FocusManager

class DismissKeyboardAndInvoke(
    private val focusManager: FocusManager,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus(false)
        onClick()
    }
}
