/*
 * Fetches the ETH price in USD from model.preferences and, on success, writes it to
 * model.selectedWalletState; a failed fetch leaves the previous value untouched.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance

class SyncEthPrice(
    private val model: PortfolioViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(scope), "[SYNC] Syncing eth price...")
        }
        val ethPrice: Double? =
            try {
                model.preferences.fetchEthPrice(
                    "USD"
                )
            } catch (ex: Exception) {
                // Cancellation is rethrown so the calling coroutine still stops, and every other
                // failure becomes null.
                if (ex is CancellationException) {
                    throw ex
                } else {
                    null
                }
            }
        // A null, whether from a failure or from the fetch itself, skips the write.
        if (ethPrice != null) {
            model.selectedWalletState.value = ethPrice
        }
    }
}
