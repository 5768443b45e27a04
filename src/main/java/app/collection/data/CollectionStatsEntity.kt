/*
 * Stores trading statistics for a collection: floor price, volumes, average prices and changes
 * over one, seven and thirty days, plus supply and holder counts.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * The collectionId index is not unique, so the schema alone lets several stats rows point at one
 * collection, and all of them are removed when it is deleted.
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
 * With autoGenerate, passing id 0 lets SQLite assign the next rowid on insert; Room can store
 * ZonedDateTime only through a registered type converter.
 */
data class CollectionStatsEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Long,
    @JvmField
    val collectionId: String,
    @JvmField
    val floorPrice: Double?,
    @JvmField
    val totalVolume: Double,
    @JvmField
    val oneDayVolume: Double,
    @JvmField
    val sevenDayVolume: Double,
    @JvmField
    val thirtyDayVolume: Double,
    @JvmField
    val oneDayAveragePrice: Double,
    @JvmField
    val sevenDayAveragePrice: Double,
    @JvmField
    val thirtyDayAveragePrice: Double,
    @JvmField
    val oneDayChange: Double,
    @JvmField
    val sevenDayChange: Double,
    @JvmField
    val thirtyDayChange: Double,
    @JvmField
    val updatedAt: ZonedDateTime?,
    @JvmField
    val totalSupply: Int,
    @JvmField
    val holders: Int
)
