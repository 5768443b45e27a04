/*
 * Author details with three nullable fields and no default values.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorResponse(
    val name: String?,
    val imageUrl: String?,
    val link: String?
)
