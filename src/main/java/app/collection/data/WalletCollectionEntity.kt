package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * walletAddress alone is the key, so each wallet has one row, tied to one collection.
 */
@Entity(
    tableName = "wallet_collections",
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
    @PrimaryKey
    @JvmField
    val walletAddress: String,
    @JvmField
    val collectionId: String,
    @JvmField
    val itemCount: Long,
)
