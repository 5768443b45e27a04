package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * walletAddress and collectionId together are the key, so a wallet has one row per collection it
 * owns items in.
 */
@Entity(
    tableName = "wallet_collections",
    primaryKeys = ["walletAddress", "collectionId"],
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE // Delete wallet collections if collection is deleted
        )
    ],
    indices = [Index("collectionId")]
)
data class WalletCollectionEntity(
    @JvmField
    val walletAddress: String,
    @JvmField
    val collectionId: String,
    @JvmField
    val itemCount: Long,
)
