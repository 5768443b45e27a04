package app.content.entity

import java.time.OffsetDateTime

/**
 * lastViewedDate is an OffsetDateTime, so it keeps the offset it was recorded with.
 */
data class ContentViewEntity(
    val collectionId: String,
    val lastViewedDate: OffsetDateTime,
    val contentId: String
)
