package app.messages

import kotlinx.coroutines.flow.StateFlow

interface StateHolder<S> {

    /**
     * Read-only view; state changes go only through update.
     */
    val state: StateFlow<S>

    /**
     * Reduces/sets the state to [reducer]'s result. Leverages a [MutableStateFlow]'s `update(...)`
     * or `compareAndSet(...)` to facilitate thread-safe state changes. If you need to perform
     * suspending calls within a function, you should not use this method.
     */
    fun update(reducer: (S) -> S)
}
