/*
 * Abstracts the in-app support chat: setup, login and logout, user updates and showing the
 * messenger.
 */
package app.support

interface SupportService {
    fun initialize(): Unit

    fun logout(): Unit

    fun login(userId: String): Unit

    fun updateUser(userId: String, email: String)

    fun showMessenger(): Unit

    /** Opens the support chat. */
    fun contactUs(): Unit = showMessenger()
}
