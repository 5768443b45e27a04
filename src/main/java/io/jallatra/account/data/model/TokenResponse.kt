/*
 * Token reply: a required "data" object that carries an access token and a profile made of a
 * username, a verification flag and a verification type.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val accessToken: String,
        val profile: Profile
    ) {
        @JsonClass(generateAdapter = true)
        data class Profile(
            val username: String,
            val verified: Boolean,
            val verifiedType: String
        )
    }
}
