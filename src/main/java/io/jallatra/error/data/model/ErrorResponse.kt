/*
 * Decodes a JSON error body whose nested error object may carry a reason and a message.
 */
package io.jallatra.error.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val error: Error?,
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        val reason: String?,
        val message: String?,
    )
}
