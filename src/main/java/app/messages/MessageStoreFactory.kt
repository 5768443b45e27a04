package app.messages

/** The message host each view model gets: a new [MessageStore] per view model. */
typealias DefaultMessageHost = MessageStore

object MessageStoreFactory {
    fun create(): MessageStore = MessageStore()
}
