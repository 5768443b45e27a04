/*
 * Holds an install id, an unlike flag that defaults to false, and two optional ids that default to
 * null.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeContentRequest(
    val installId: String,

    val isUnlike: Boolean = false,

    val articleId: String? = null,

    val telriTixId: String? = null
)
