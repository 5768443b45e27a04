/*
 * Wraps a MutableStateFlow, exposing it read-only. Each reducer is applied through the flow's
 * update, which may rerun the reducer until its compare-and-set succeeds, so reducers should have
 * no side effects.
 */
package app.messages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StateContainer<S>(initialState: S) : StateHolder<S> {

    private val mutableState = MutableStateFlow(initialState)
    private val stateFlow: StateFlow<S> = mutableState.asStateFlow()
    override val state: StateFlow<S> get() = stateFlow

    override fun update(reducer: (S) -> S) = mutableState.update(reducer)
}
