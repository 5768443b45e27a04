/*
 * Records when content in a collection was last viewed, as an offset timestamp.
 */
package app.content.entity

import java.time.OffsetDateTime

data class ContentViewEntity(
    @JvmField
    val collectionId: String,
    @JvmField
    val lastViewedDate: OffsetDateTime,
    @JvmField
    val contentId: String
)
