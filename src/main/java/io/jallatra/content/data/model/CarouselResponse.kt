/*
 * Wraps a list of nested content items, empty unless the JSON supplies one.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselResponse(
    val items: List<ContentItemResponse> = emptyList()
): ContentItemResponse.ContentItemContent
