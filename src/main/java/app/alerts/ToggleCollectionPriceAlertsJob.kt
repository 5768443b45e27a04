package app.alerts

import app.messages.UiMessage
import io.jallatra.R
import io.jallatra.notification.ui.NotificationsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

/**
 * Turns the owned-collection price alerts of the account on or off; a failure shows the generic
 * error.
 */
internal suspend fun CoroutineScope.ToggleCollectionPriceAlertsJob(
    viewModel: NotificationsViewModel,
    enabled: Boolean
) {
    try {
        viewModel.alertRepository(isOwnedCollectionAlertsEnabled = enabled)
        logcat { "Updated owned collection price alerts to $enabled :)" }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.delegate.showMessage(UiMessage(R.string.generic_error))
    }
}
