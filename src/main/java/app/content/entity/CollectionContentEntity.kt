/*
 * Immutable record placing one content entry in a collection, with its content type and an offset
 * publish time.
 */
package app.content.entity

import java.time.OffsetDateTime

data class CollectionContentEntity(
    @JvmField
    val contentId: String,
    @JvmField
    val collectionId: String,
    @JvmField
    val contentType: String,
    @JvmField
    val publishedAt: OffsetDateTime
)
