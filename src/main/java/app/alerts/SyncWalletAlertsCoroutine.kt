package app.alerts

import io.jallatra.notification.ui.NotificationsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.asLog
import logcat.logcat

/**
 * Syncs the wallet activity alerts of the user once. A failure is only logged, never shown.
 */
internal class SyncWalletAlertsCoroutine(
    private val viewModel: NotificationsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.userRepository.syncWalletAlerts()
            scope.logcat { "Synced wallet alerts :)" }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            scope.logcat { "Failed to sync wallet alerts :(\n${e.asLog()}" }
        }
    }
}
