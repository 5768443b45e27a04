/*
 * Asks model.collectionValueProvider to sync watched collections once per call, logging at debug
 * level first and showing a generic error message if the sync fails.
 */
package io.jallatra.portfolio

import app.core.MergedCalls as f4_2
import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import app.messages.UiMessage

class SyncWatchedCollections(
    private val model: PortfolioViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        val logger = Logger.instance
        // The log message is built only when DEBUG is loggable.
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, f4_2.v0(scope), "[SYNC] Syncing watched collections...")
        }
        try {
            model.collectionValueProvider.syncWatchedCollections()
        } catch (ex: Exception) {
            // Rethrown so that cancellation is not reported to the user as a failure.
            if (ex is CancellationException) {
                throw ex
            } else {
                model.delegate.showMessage(UiMessage(R.string.generic_error))
            }
        }
    }
}
