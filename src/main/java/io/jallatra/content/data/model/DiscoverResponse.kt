/*
 * Holds a discover result between a required startDate and endDate, with featured items, content
 * groups and a hasMoreContent flag that default to empty and false.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class DiscoverResponse(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val featuredContent: List<ContentItemResponse> = emptyList(),
    val content: List<ContentResponse> = emptyList(),
    val hasMoreContent: Boolean = false
)
