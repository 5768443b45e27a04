/*
 * Holds a username; @JvmField exposes it to Java as a public field with no getter.
 */
package profile

data class ProfileEntity(
    @JvmField
    val username: String,
)
