/*
 * Fetches the remote portfolio collections of the given wallets and indexes them by wallet
 * address. Any exception from the call is logged at error level along with the wallet list and
 * then rethrown unchanged, so callers still see the failure.
 */
package app.collections.repository

import app.core.MergedCalls as f4_2
import io.jallatra.collections.data.model.remote.CollectionResponse
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance

class FetchCollectionsContinuation(
    private val scope: CoroutineScope,
    private val repository: CollectionsRepository,
    private val wallets: List<String>
) {
    suspend operator fun invoke(): Map<String, List<CollectionResponse>> {
        return try {
            // If the reply holds the same wallet twice, associateBy keeps the last entry.
            repository.remoteService.fetchPortfolioCollections(wallets)
                .associateBy(
                    keySelector = {
                        it.wallet
                    },
                    valueTransform = {
                        it.collections
                    }
                )
        } catch (t: Exception) {
            val logger = Logger.instance
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, f4_2.v0(scope), "Failed to fetch collections :( Wallets: $wallets")
            }
            throw t
        }
    }
}
