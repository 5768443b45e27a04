/*
 * One item inside a content entry, tied to it by contentId, with a Long order value and a non-null
 * Int numberVisible. Title, subtitle, icon, media URLs, author details and publishedAt are all
 * nullable, and parentItemId may name another item or be null.
 */
package app.content.entity

import java.time.ZonedDateTime

data class ContentItemEntity(
    @JvmField
    val id: String,
    @JvmField
    val contentId: String,
    @JvmField
    val order: Long,
    @JvmField
    val type: String,
    @JvmField
    val title: String?,
    @JvmField
    val subtitle: String?,
    @JvmField
    val numberVisible: Int,
    @JvmField
    val icon: String?,
    @JvmField
    val publishedAt: ZonedDateTime?,
    @JvmField
    val backgroundImageUrl: String?,
    @JvmField
    val contentUrl: String?,
    @JvmField
    val authorName: String?,
    @JvmField
    val authorImage: String?,
    @JvmField
    val authorUrl: String?,
    @JvmField
    val parentItemId: String?
)
