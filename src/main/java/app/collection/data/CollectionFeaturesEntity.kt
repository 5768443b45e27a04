/*
 * Holds per-collection feature switches, with at most one row per collection because collectionId
 * is both the primary key and the foreign key to collections.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "collection_features",
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = ["collectionSlug"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE // Delete features if collection is deleted
        )
    ],
    indices = [Index("collectionId")]
)
/**
 * CollectionAndRelations types this relation as non-null, unlike stats, so a collection it loads
 * needs a features row.
 */
data class CollectionFeaturesEntity(
    @PrimaryKey
    @JvmField
    val collectionId: String,
    @JvmField
    val estimatedValueEnabled: Boolean,
    @JvmField
    val listingsEnabled: Boolean,
    @JvmField
    val activityEnabled: Boolean,
)
