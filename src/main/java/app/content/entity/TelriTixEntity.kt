package app.content.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Only id is the key. publishedAt is a ZonedDateTime, which Room stores only through a registered
 * type converter.
 */
@Entity(tableName = "partner_articles")
data class TelriTixEntity(
    val collectionId: String?,
    val contentId: String?,
    @PrimaryKey
    val id: String,
    val contentType: String,
    val order: Long,
    val publishedAt: ZonedDateTime,
    val title: String?,
    val body: String?,
    val urlProvider: String?,
    val urlLink: String?,
    val mediaType: String?,
    val mediaUrl: String?,
    val authorName: String?,
    val authorImage: String?,
    val authorLink: String?,
    val sourceName: String,
    val sourceUsername: String?,
    val sourceImage: String?,
    val sourceLink: String?,
    val sourceType: String?,
    val badge: String?
)
