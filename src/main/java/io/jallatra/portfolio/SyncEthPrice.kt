package io.jallatra.portfolio

import logging.LogTags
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
            logger.log(LogLevel.DEBUG, LogTags.tagOf(scope), "[SYNC] Syncing eth price...")
        }
        // Prices are requested in USD. Any failure other than cancellation gives null, so the
        // previously stored value stays as it was.
        val ethPrice: Double? =
            try {
                model.preferences.fetchEthPrice(
                    "USD"
                )
            } catch (ex: Exception) {
                if (ex is CancellationException) {
                    throw ex
                } else {
                    null
                }
            }
        if (ethPrice != null) {
            model.selectedWalletState.value = ethPrice
        }
    }
}
