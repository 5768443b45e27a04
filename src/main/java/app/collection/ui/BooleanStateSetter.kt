/*
 * Writes each Boolean into the shared Compose state, then forwards it to the wrapped callback.
 */
package app.collection.ui

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
    private val callback: (Boolean) -> Unit,
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        state.value = selected
        callback(selected)
    }
}
