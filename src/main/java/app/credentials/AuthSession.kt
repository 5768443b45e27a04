/*
 * Reports login state and a nullable account id.
 */
package app.credentials

interface AuthSession {
    val isLoggedIn: Boolean
    val accountId: String?
}
