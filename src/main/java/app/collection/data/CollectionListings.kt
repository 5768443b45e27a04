/*
 * Pairs a listings summary row with every listing row sharing its collectionId, which Room loads
 * together as one result.
 */
package app.collection.data

import androidx.room.Embedded
import androidx.room.Relation

data class CollectionListings(
    @Embedded val collectionListings: CollectionListingsEntity,
    @Relation(
        parentColumn = "collectionId",
        entityColumn = "collectionId"
    )
    val listings: List<CollectionListingEntity>
)
