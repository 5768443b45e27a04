package app.collection.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign key, so rows survive deletion of their collection.
 */
@Entity(tableName = "collection_alerts")
data class CollectionAlertEntity(
    @PrimaryKey
    val collectionId: String,
    val priceAlertEnabled: Boolean
)
