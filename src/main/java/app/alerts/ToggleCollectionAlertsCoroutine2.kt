/*
 * Sends one collection's new price-alert state to the repository, then logs success or, on
 * failure, shows a generic error message through the view model's message store.
 */
package app.alerts

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.notification.ui.CollectionPriceAlertsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.logcat
import app.messages.MessageStore

internal suspend fun CoroutineScope.ToggleCollectionAlertsCoroutine2(collectionPriceAlertsViewModel: CollectionPriceAlertsViewModel, collectionAddress: String, enabled: Boolean) {
    val result = try {
        // Only whether this call returns or throws matters; any value it returns is discarded.
        collectionPriceAlertsViewModel.collectionAlertsRepository.updateCollectionPriceAlerts(collectionAddress, enabled)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Cancellation must reach the coroutine instead of being reported as a failure
        throw e
    } catch (e: Exception) {
        // Any exception other than cancellation turns into a failure result, which is handled
        // below rather than rethrown.
        Result.failure(e)
    }
    result.onSuccess {
        logcat { "Updated collection price alerts to $enabled for $collectionAddress :)" }
    }.onFailure {
        // The user sees the generic error string, which emitMessage hands to
        // MessageStore.showMessage; nothing is logged on this path.
        collectionPriceAlertsViewModel.uiMessageManager.emitMessage(UiMessage(R.string.generic_error))
    }
}

// Shows [message] through the message store.
private fun MessageStore.emitMessage(message: UiMessage) = showMessage(message)
