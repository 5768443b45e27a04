/*
 * Runs a wallet sync each time model.refreshSignal emits: WalletCollector receives each emission,
 * sets syncingWalletBalance in eventState, calls collectionRepository.syncWallets and clears the
 * flag afterwards. A failed sync shows a generic error message.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2
import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import app.messages.UiMessage

class SyncWallets(
    private val model: PortfolioViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until refreshSignal completes; collect handles emissions one at a time, so
        // syncs from this collector never overlap.
        model.refreshSignal.collect(WalletCollector(model, scope))
    }

    class WalletCollector(
        private val model: PortfolioViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<Unit> {

        /**
         * The emitted Unit carries no data and only triggers a sync.
         */
        override suspend fun emit(value: Unit) = syncWallets()

        private suspend fun syncWallets() {

            val logger = Logger.instance
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, f4_2.v0(scope), "[SYNC] Syncing wallets...")
            }
            // The flag is raised before the repository call and lowered after the try, whether the
            // sync succeeded or showed the error.
            model.eventState.update {
                it.copy(syncingWalletBalance = true)
            }

            try {
                model.collectionRepository.syncWallets()
                val syncedLogger = Logger.instance
                if (syncedLogger.isLoggable(LogLevel.DEBUG)) {
                    syncedLogger.log(LogLevel.DEBUG, f4_2.v0(scope), "Synced wallets :)")
                }
            } catch (ex: Exception) {
                // Cancellation propagates instead of being shown as an error.
                if (ex is CancellationException) {
                    throw ex
                } else {
                    model.delegate.showMessage(UiMessage(R.string.generic_error))
                }
            }
            model.eventState.update {
                it.copy(syncingWalletBalance = false)
            }
        }
    }
}
