/*
 * Declares the shape of a content item read from JSON. id, contentType and order are required,
 * content may be null, and metadata is optional, with its lists, flags and like count defaulting
 * when their keys are absent.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItemResponse(
    val id: String,
    val contentType: String,
    val content: ContentItemContent?,
    val order: Long,
    val metadata: Metadata? = null
) {
    @JsonClass(generateAdapter = true)
    data class Metadata(
        val category: String?,
        val collectionId: String?,
        val relatedCollections: List<String> = emptyList(),
        val displayOnlyForCollection: Boolean = false,
        val targetCollections: List<String> = emptyList(),
        val likes: Int = 0,
        val userLiked: Boolean = false
    )

    sealed interface ContentItemContent
}
