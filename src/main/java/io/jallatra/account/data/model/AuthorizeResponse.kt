/*
 * Moshi model of an authorize reply whose nested data holds one url string.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizeResponse(
    val data: Data,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val url: String,
    )
}
