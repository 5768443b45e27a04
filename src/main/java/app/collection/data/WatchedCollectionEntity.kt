/*
 * Records watched collection ids, one row each, with no foreign key to collections.
 */
package app.collection.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "watched_collections",
)
data class WatchedCollectionEntity(
    @PrimaryKey
    @JvmField
    val collectionId: String,
)
