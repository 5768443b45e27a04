package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Composite key allows one row per marketplace within a collection, so a collection can carry
 * several marketplaces.
 */
@Entity(
    tableName = "collection_marketplace_data",
    primaryKeys = ["collectionId", "marketplaceId"],
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE // Delete marketplace data if collection is deleted
        )
    ],
    indices = [Index("collectionId")]
)
/**
 * Nothing in the schema limits default to one row per collection.
 */
data class CollectionMarketplaceDataEntity(
    val collectionId: String,
    val marketplaceId: String,
    val marketplaceName: String,
    val marketplaceCollectionId: String?,
    val collectionUrl: String?,
    val floorPrice: Double?,
    val default: Boolean
)
