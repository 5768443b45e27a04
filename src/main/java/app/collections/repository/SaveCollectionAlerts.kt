/*
 * Replaces the stored collection alerts with the given settings. Each setting is converted to an
 * entity that keeps only the collection id and the price-alert flag.
 */
package app.collections.repository

import app.collection.data.CollectionAlertEntity
import app.collection.model.CollectionAlertSetting
import app.collections.CollectionsStorage

class SaveCollectionAlerts(
    private val repository: CollectionsRepository,
    private val alerts: List<CollectionAlertSetting>,
) {
    /**
     * Replacement covers the whole list passed in, so an empty list passes no entities at all. The
     * cast fails if localSource is not a CollectionsStorage.
     */
    suspend operator fun invoke() {
        (repository.localSource as CollectionsStorage)
            .replaceCollectionAlerts(
                alerts.map { alert ->
                    CollectionAlertEntity(
                        collectionId = alert.collectionId,
                        priceAlertEnabled = alert.priceAlertEnabled,
                    )
                }
            )
    }
}
