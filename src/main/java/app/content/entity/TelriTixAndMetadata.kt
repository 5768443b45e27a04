package app.content.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills metadata from the row whose contentItemId equals this article's id, or null when none
 * matches.
 */
data class TelriTixAndMetadata(
    @Embedded
    val telriTix: TelriTixEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "contentItemId"
    )
    val metadata: ContentMetadataEntity?,
)
