/*
 * Holds one content group: a required id, an optional date defaulting to null, and its items,
 * which default to an empty list.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ContentResponse(
    val id: String,
    val date: ZonedDateTime? = null,
    val items: List<ContentItemResponse> = emptyList()
)
