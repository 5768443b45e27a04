/*
 * Keeps one summary row per collection holding totalListings, and serves as the parent that
 * individual listing rows reference.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the collection removes this row, and the cascade then continues down to its listings.
 */
@Entity(
    tableName = "collection_listings_summary",
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("collectionId")]
)
data class CollectionListingsEntity(
    @PrimaryKey
    @JvmField
    val collectionId: String,
    @JvmField
    val totalListings: Int
)
