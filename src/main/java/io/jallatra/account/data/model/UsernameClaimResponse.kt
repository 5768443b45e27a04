/*
 * Models a username-claim reply: a required data wrapper holding an optional username and message.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsernameClaimResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val username: String? = null,
        val message: String? = null
    )
}
