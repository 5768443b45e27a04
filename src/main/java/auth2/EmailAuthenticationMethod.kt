/*
 * Carries the email address that AuthRepository's login sends a one-time code to.
 */
package auth2

data class EmailAuthenticationMethod(
    val email: String
)
