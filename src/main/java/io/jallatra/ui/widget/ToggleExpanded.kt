/*
 * Toggling flips the expanded flag, then passes 0f when now expanded or 1f when collapsed to
 * animatable.f.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.MutableState

class ToggleExpanded(
    val expandedState: MutableState<Boolean>,
    val animatable: s4.l_2
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        animatable.f(if (expandedState.value) 0f else 1f)
    }

}
