package app.support

/**
 * Messenger support service. SupportInitializationTask calls initialize before login.
 */
interface SupportService {
    fun initialize(): Unit

    fun logout2(): Unit

    fun login(userId: String): Unit

    fun updateUser(userId: String, email: String)

    fun showMessenger(): Unit
}
