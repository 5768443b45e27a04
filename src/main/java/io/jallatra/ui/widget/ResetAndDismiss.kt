/*
 * Click action that first sets the shared visibility state to false, then runs the item's own
 * onClick.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.MutableState

class ResetAndDismiss(
    val owner: OverflowMenuItem,
    val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        owner.onClick.invoke()
    }
}
