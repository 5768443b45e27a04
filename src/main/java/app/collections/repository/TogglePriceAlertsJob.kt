/*
 * Switches a collection's price alerts optimistically. The local setting is written first, and
 * then the remote setting is updated. If either step throws, the local row is put back to its
 * earlier value and the exception is rethrown. The job is a suspend function of CoroutineScope, so
 * a coroutine builder can take it directly.
 */
package app.collections.repository

import app.collection.data.CollectionAlertEntity
import app.collections.CollectionsStorage
import io.jallatra.collections.data.model.remote.CollectionAlertsSettingRequest
import kotlinx.coroutines.CoroutineScope

internal class TogglePriceAlertsJob(
    private val repository: CollectionsRepository,
    private val collectionSlug: String,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @JvmName("runIn")
    suspend operator fun CoroutineScope.invoke() {
        val localSource = repository.localSource as CollectionsStorage
        // Without a stored setting, alerts count as enabled.
        val oldValue = localSource.getCollectionAlert(collectionSlug)?.priceAlertEnabled ?: true

        // oldValue is read before this block, so a failure in either the local write or the remote
        // call can restore it.
        try {
            localSource.replaceCollectionAlerts(listOf(CollectionAlertEntity(collectionSlug, enabled)))

            repository.remoteService.updateCollectionAlertsSetting(CollectionAlertsSettingRequest(collectionSlug, enabled))
        } catch (e: Exception) {
            logger.e(throwable = e) { "Failed to update collection price alerts to $enabled for collection $collectionSlug" }

            localSource.replaceCollectionAlerts(
                listOf(
                    CollectionAlertEntity(
                        collectionSlug,
                        oldValue,
                    ),
                ),
            )
            throw e
        }
    }

    /** Runs the job as the block passed to withContext. */
    override suspend fun invoke(scope: CoroutineScope) = scope.invoke()
}
