/*
 * Stores a collection's presence on each marketplace, along with that marketplace's floor price
 * and link.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The key pair allows many marketplaces per collection but only one row for each marketplace
 * within it.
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
 * floorPrice, collectionUrl and marketplaceCollectionId may be null; default is a plain flag, and
 * nothing in the schema limits it to one row per collection.
 */
data class CollectionMarketplaceDataEntity(
    @JvmField
    val collectionId: String,
    @JvmField
    val marketplaceId: String,
    @JvmField
    val marketplaceName: String,
    @JvmField
    val marketplaceCollectionId: String?,
    @JvmField
    val collectionUrl: String?,
    @JvmField
    val floorPrice: Double?,
    val default: Boolean
)
