/*
 * Asks the view model's repository to sync collection price alerts, then logs whether the sync
 * succeeded or failed.
 */
package app.alerts

import io.jallatra.notification.ui.CollectionPriceAlertsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

internal suspend fun CoroutineScope.SyncCollectionAlertsCoroutine(collectionPriceAlertsViewModel: CollectionPriceAlertsViewModel) {
    // Failures are wrapped in a Result instead of being thrown, so a failed sync only produces a
    // log line and the caller goes on.
    val result = try {
        collectionPriceAlertsViewModel.collectionAlertsRepository.syncCollectionPriceAlerts()
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Cancellation must reach the coroutine instead of being reported as a failure
        throw e
    } catch (e: Exception) {
        // Only Exception subclasses are caught here; Errors still propagate out of the coroutine.
        Result.failure(e)
    }
    result.onSuccess {
        logcat { "Synced collection price alerts :)" }
    }.onFailure {
        // Only the fixed message is logged, not the exception.
        logcat { "Failed to sync collection price alerts :(" }
    }
}
