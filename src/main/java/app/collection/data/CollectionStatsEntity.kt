package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * The generated id is the key, not collectionId, so a collection can have several stats rows.
 */
@Entity(
    tableName = "collection_stats",
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE // Delete stats if collection is deleted
        )
    ],
    indices = [Index("collectionId")]
)
/**
 * Insert with id 0 so Room generates it; CollectionAndRelations still maps stats as one nullable
 * object.
 */
data class CollectionStatsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val collectionId: String,
    val floorPrice: Double?,
    val totalVolume: Double,
    val oneDayVolume: Double,
    val sevenDayVolume: Double,
    val thirtyDayVolume: Double,
    val oneDayAveragePrice: Double,
    val sevenDayAveragePrice: Double,
    val thirtyDayAveragePrice: Double,
    val oneDayChange: Double,
    val sevenDayChange: Double,
    val thirtyDayChange: Double,
    val updatedAt: ZonedDateTime?,
    val totalSupply: Int,
    val holders: Int
)
