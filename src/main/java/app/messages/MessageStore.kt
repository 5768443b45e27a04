/*
 * Keeps the list of on-screen messages in a delegated StateContainer. Showing a message appends
 * it, and dismissing one filters it out by id, with each change made through update.
 */
package app.messages

import kotlinx.coroutines.flow.StateFlow

/**
 * Responsible for adding and removing messages in a thread-safe way.
 */
class MessageStore : MessageHost, StateHolder<MessageHost.State> by StateContainer(
    MessageHost.State()
) {
    override val messageState: StateFlow<MessageHost.State> get() = state

    override fun showMessage(
        message: UiMessage
    ) = update { state -> state.copy(messages = state.messages + message) }

    /**
     * Every message with this id is removed, including duplicates added by showing one message
     * twice. An unknown id leaves an equal list, so the flow does not emit.
     */
    override fun dismissMessage(messageId: Long) = update { state ->
        state.copy(messages = state.messages.filter { it.id != messageId })
    }
}
