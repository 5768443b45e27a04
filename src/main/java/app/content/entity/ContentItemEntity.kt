package app.content.entity

import java.time.ZonedDateTime

/**
 * Most display fields are nullable; only id, contentId, order, type and numberVisible are
 * required.
 */
data class ContentItemEntity(
    val id: String,
    val contentId: String,
    val order: Long,
    val type: String,
    val title: String?,
    val subtitle: String?,
    val numberVisible: Int,
    val icon: String?,
    val publishedAt: ZonedDateTime?,
    val backgroundImageUrl: String?,
    val contentUrl: String?,
    val authorName: String?,
    val authorImage: String?,
    val authorUrl: String?,
    val parentItemId: String?
)
