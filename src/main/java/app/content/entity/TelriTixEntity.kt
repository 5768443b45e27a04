/*
 * Defines the Room table partner_articles, one row per article keyed by the non-null id.
 * TelriTixAndMetadata embeds each row and joins this id to ContentMetadataEntity.contentItemId.
 * Only id, contentType, order, publishedAt and sourceName must be present.
 */
package app.content.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Room can store publishedAt, a ZonedDateTime, only through a registered type converter.
 */
@Entity(tableName = "partner_articles")
data class TelriTixEntity(
    @JvmField
    val collectionId: String?,
    @JvmField
    val contentId: String?,
    @PrimaryKey
    @JvmField
    val id: String,
    @JvmField
    val contentType: String,
    @JvmField
    val order: Long,
    @JvmField
    val publishedAt: ZonedDateTime,
    @JvmField
    val title: String?,
    @JvmField
    val body: String?,
    @JvmField
    val urlProvider: String?,
    @JvmField
    val urlLink: String?,
    @JvmField
    val mediaType: String?,
    @JvmField
    val mediaUrl: String?,
    @JvmField
    val authorName: String?,
    @JvmField
    val authorImage: String?,
    @JvmField
    val authorLink: String?,
    @JvmField
    val sourceName: String,
    @JvmField
    val sourceUsername: String?,
    @JvmField
    val sourceImage: String?,
    @JvmField
    val sourceLink: String?,
    @JvmField
    val sourceType: String?,
    @JvmField
    val badge: String?
)
