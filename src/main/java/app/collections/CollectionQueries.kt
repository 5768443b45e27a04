package app.collections

import app.collection.data.CollectionAlertEntity
import app.collection.data.WatchedCollectionEntity

/**
 * The collection writes and lookups the repository makes on local storage.
 */
interface CollectionQueries {
    /** Replaces every stored price alert setting with [alerts]. */
    suspend fun replaceCollectionAlerts(alerts: List<CollectionAlertEntity>)

    suspend fun getCollectionAlert(collectionId: String): CollectionAlertEntity?

    suspend fun insertWatched(collection: WatchedCollectionEntity)

    suspend fun deleteWatched(collection: WatchedCollectionEntity)
}
