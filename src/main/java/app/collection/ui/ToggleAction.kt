/*
 * Flips the shared Boolean Compose state on each invocation.
 */
package app.collection.ui

import androidx.compose.runtime.MutableState

class ToggleAction(
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
    }
}
