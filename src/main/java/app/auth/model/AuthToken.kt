/*
 * Holds an access token together with the profile username it belongs to.
 */
package app.auth.model

data class AuthToken(val accessToken: String, val profileUsername: String)
