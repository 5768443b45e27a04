/*
 * Turns loaded collections, plus watch, alert and detail data, into a collection detail through
 * toCollectionDetail. It hands over the watched ids as a list and passes only the collectionId of
 * each detail entity.
 */
package app.collections.repository

import app.collection.data.CollectionAlertEntity
import app.collection.data.CollectionAndRelations
import app.collection.data.WatchedCollectionEntity
import app.collection.mapper.toCollectionDetail

class CollectionFlowCombiner() {

    /**
     * Every collection is mapped, but only the first result is returned. An empty collections list
     * yields null.
     */
    suspend fun combine(
        collections: List<CollectionAndRelations>,
        watchedIds: Set<String>,
        alerts: List<CollectionAlertEntity>,
        details: List<WatchedCollectionEntity>,
    ) = collections.map { collection ->
        collection.toCollectionDetail(
            watchedIds.toList(),
            alerts,
            details.map { it.collectionId }
        )
    }.firstOrNull()
}
