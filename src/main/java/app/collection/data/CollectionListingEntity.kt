/*
 * Stores individual marketplace listings, each keyed by its own id and attached to a listings
 * summary row rather than directly to the collection.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The parent is the summary table, so deleting a collection removes its summary row, and that
 * cascade in turn removes these listings; a listing needs its summary row to exist first.
 */
@Entity(
    tableName = "collection_listings",
    foreignKeys = [ForeignKey(
        entity = CollectionListingsEntity::class,
        parentColumns = ["collectionId"],
        childColumns = ["collectionId"],
        onDelete = ForeignKey.CASCADE // Deletes listings when collection listings is deleted
    )],
    indices = [Index("collectionId"), Index("tokenId")]
)
data class CollectionListingEntity(
    @PrimaryKey
    @JvmField
    val id: String,
    @JvmField
    val collectionId: String,
    @JvmField
    val tokenId: String,
    @JvmField
    val tokenName: String?,
    @JvmField
    val imageUrl: String?,
    @JvmField
    val price: Float,
    @JvmField
    val marketplace: String,
    @JvmField
    val marketplaceUrl: String
)
