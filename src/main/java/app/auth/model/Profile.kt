/*
 * Holds a profile's username as a one-field value type.
 */
package app.auth.model

data class Profile(
    val username: String
)
