/*
 * Lists the contracts behind a collection, each with its address and contract type.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Keying on collectionId plus address lets one collection have several contracts and the same
 * address appear under different collections.
 */
@Entity(
    tableName = "primary_asset_contracts",
    primaryKeys = ["collectionId", "address"],
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE // Delete contracts if collection is deleted
        )
    ],
    indices = [Index("collectionId")]
)
data class PrimaryAssetContractEntity(
    @JvmField
    val collectionId: String,
    @JvmField
    val address: String,
    @JvmField
    val contractType: String
)
