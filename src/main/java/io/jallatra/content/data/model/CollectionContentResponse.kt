/*
 * Activity items plus an optional cursor, defaulting to an empty list and null.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionContentResponse(
    val cursor: String? = null,
    val activity: List<ContentItemResponse> = emptyList()
)
