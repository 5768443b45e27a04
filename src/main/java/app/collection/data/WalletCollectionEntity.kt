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
    val walletAddress: String,
    val collectionId: String,
    val itemCount: Long,
)
