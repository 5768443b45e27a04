/*
 * A keyboard-action callback that hides the software keyboard; when the controller is null,
 * invoking it does nothing.
 */
package io.jallatra.wallet.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DisposeCallbackLambda(
    private val onDismiss: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {

    override fun invoke(p1: KeyboardActionScope) {
        onDismiss?.hide()
    }
}
