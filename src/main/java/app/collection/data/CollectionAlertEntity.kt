/*
 * Stores whether price alerts are on, one row per collection id, with no foreign key to
 * collections.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "collection_alerts")
data class CollectionAlertEntity(
    @PrimaryKey
    @JvmField
    val collectionId: String,
    @JvmField
    val priceAlertEnabled: Boolean
)
