package app.messages

import kotlinx.coroutines.flow.StateFlow

interface MessageHost {

    fun showMessage(message: UiMessage)

    /**
     * UiMessage.id defaults to random bits, so callers must keep the shown message's id.
     */
    fun dismissMessage(messageId: Long)

    val messageState: StateFlow<State>

    /** Screens report a shown message by its id; it is then dismissed. */
    fun messageShown(messageId: Long) = dismissMessage(messageId)

    data class State(
        val messages: List<UiMessage> = emptyList(),
    )
}

/**
 * The message state, for callers that read it as a function. An extension, since a member of that
 * name would clash with the property's getter on the JVM.
 */
fun MessageHost.getMessageState(): StateFlow<MessageHost.State> = messageState
