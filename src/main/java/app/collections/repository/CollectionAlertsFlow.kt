/*
 * Adapts a flow of alert entities into a flow of alert settings. Each list the upstream emits is
 * mapped entry by entry into CollectionAlertSetting objects, built from each entity's collectionId
 * and priceAlertEnabled, and then passed on to the collector.
 */
package app.collections.repository

import app.collection.data.CollectionAlertEntity
import app.collection.model.CollectionAlertSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionAlertsFlow(
    private val upstream: Flow<List<CollectionAlertEntity>>
) : Flow<List<CollectionAlertSetting>> {

    override suspend fun collect(collector: FlowCollector<List<CollectionAlertSetting>>) {
        // The upstream is collected anew for each collector. Each mapped list is emitted before
        // the next upstream value is taken.
        upstream.collect { entities ->
            collector.emit(
                entities.map {
                    CollectionAlertSetting(
                        it.collectionId,
                        it.priceAlertEnabled
                    )
                }
            )
        }
    }
}
