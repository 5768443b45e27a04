package app.messages

import kotlinx.coroutines.flow.StateFlow

interface MessageHost {

    fun showMessage(message: UiMessage)

    /**
     * UiMessage.id defaults to random bits, so callers must keep the shown message's id.
     */
    fun dismissMessage(messageId: Long)

    val messageState: StateFlow<State>

    fun getMessageState(): StateFlow<State> = messageState

    /** Screens report a shown message by its id; it is then dismissed. */
    fun messageShown(messageId: Long) = dismissMessage(messageId)

    data class State(
        val messages: List<UiMessage> = emptyList(),
    )
}
