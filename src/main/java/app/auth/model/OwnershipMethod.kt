/*
 * Lists ways to prove ownership; Twitter carries an optional access token and a fixed provider
 * name.
 */
package app.auth.model

sealed interface OwnershipMethod {
    data class Twitter(val accessToken: String? = null) : OwnershipMethod {
        val provider: String = "twitter"
    }
}
