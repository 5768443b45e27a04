package app.messages

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class StateViewModel<S>(private val initialState: S) : ViewModel(), StateHolder<S> {

    /**
     * Subclasses get StateContainer's retrying update and expose state only as read-only.
     */
    private val stateHolder: StateHolder<S> = StateContainer(initialState)

    override fun update(reducer: (S) -> S) = stateHolder.update(reducer)

    /** [update] with the current state as the reducer's receiver: `updateState { copy(...) }`. */
    fun updateState(reducer: S.() -> S) = stateHolder.update(reducer)
    override val state: StateFlow<S> get() = stateHolder.state
}
