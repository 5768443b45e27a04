/*
 * Models a username-validation reply: data holds a required code and username, nullable ownership
 * methods, and an optional message.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsernameValidateResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val code: String,
        val username: String,
        val ownershipMethods: List<String>? ,
        val message: String? = null
    )
}
