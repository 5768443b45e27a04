/*
 * Declares the account shape and its optional nested user, which the account adapters read and
 * write.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EventAccountResponse(
    val address: String,
    val user: User?,
) {
    @JsonClass(generateAdapter = true)
    public data class User(
        val username: String?,
    )
}
