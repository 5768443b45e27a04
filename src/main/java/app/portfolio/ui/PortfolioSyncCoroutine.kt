/*
 * Logs, then syncs invites, printing failures instead of propagating them.
 */
package app.portfolio.ui

import io.jallatra.portfolio.PortfolioViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

internal suspend fun PortfolioViewModel.sync(scope: CoroutineScope) {
    scope.logcat { "[SYNC] Syncing invites..." }
    try {
        userRepository.syncInvites()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
