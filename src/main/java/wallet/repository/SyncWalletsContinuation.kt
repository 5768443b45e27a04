package wallet.repository

import crash.crashLogger
import io.jallatra.analytics.AnalyticsTracker2
import io.jallatra.analytics.trackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import logging.LogTags as f4_2
import logging.LogTags as s_2
import logging.instance
import app.balance.dao.WalletStorage
import errors.ThrowableUtils
import io.jallatra.wallet.data.model.WalletRequest
import io.jallatra.wallet.data.model.WalletResponse
import io.jallatra.wallet.data.source.remote.WalletsNotFoundException
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import retrofit2.HttpException
import logging.LogTags
import wallet.WalletMapper

/**
 * Merges remote and local wallets, saves the result locally, then pushes it back when the remote
 * list is missing or differs.
 */
class SyncWalletsContinuation(
    private val repository: DefaultWalletRepository,
    private val walletResponses: List<WalletResponse>?,
    private val userId: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            f4_2.N0(repository.analytics, "fetchWallets")

            // Use the given wallets, or fetch them from the remote source
            val remoteWallets = walletResponses ?: repository.localSource.fetchWallets(userId).wallets

            // Map to local entities
            val entities = remoteWallets?.map {
                WalletMapper.toWalletEntity(it, isSelected = null)
            }

            // Merge remote wallets with the locally stored ones
            val localWallets = f4_2.P((repository.remoteSource as WalletStorage).observeWallets())
            // Entities is null when the remote list was null. A null local result is treated as an
            // empty list.
            val mergedWallets = repository.mergeWallets(entities, localWallets.orEmpty())

            // Save the merged wallets locally
            (repository.remoteSource as WalletStorage).updateWallets(mergedWallets)

            // Push the merged wallets to the remote source when there were none remotely or they differ
            if (remoteWallets == null || repository.walletsDiffer(mergedWallets, entities!!)) {
                // Because the || short-circuits, entities is non-null whenever walletsDiffer runs:
                // a non-null remoteWallets always maps to a non-null list.
                repository.localSource.updateWallets(
                    userId,
                    WalletRequest(mergedWallets.map(WalletMapper::toWalletRequest))
                )
            }
        } catch (e: Exception) {
            f4_2.N0(repository.analytics, "fetchWalletsFailed")

            logError(scope, "Error syncing wallets :(", e)

            // Only a 404 becomes WalletsNotFoundException. Every other failure is rethrown
            // unchanged, after the failure event and log above.
            if (e is HttpException) {
                if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw WalletsNotFoundException
                }
            }
            throw e
        }
    }

    // Writes the error to the log and reports it to the crash reporter
    private fun logError(scope: CoroutineScope, message: String, throwable: Throwable) {
        val logger = Logger.instance
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, f4_2.v0(scope), message + "\n" + ThrowableUtils.asLog(throwable))
        }
        val crashReporter = s_2.x()
        try {
            crashReporter.setCustomKey("tag", LogTags.tagOf(scope))
            crashReporter.log(message)
            crashReporter.recordException(throwable)
        } finally {
            // Cleared in finally so later reports don't carry this scope's tag, even if a reporter
            // call throws.
            crashReporter.setCustomKey("tag", "")
        }
    }
}

// The analytics, flow, tag and crash-reporter helpers above, on the real APIs.
private fun f4_2.N0(analytics: AnalyticsTracker2, event: String) = analytics.trackEvent(event)
private suspend fun <T> f4_2.P(flow: Flow<T>): T = flow.first()
private fun f4_2.v0(owner: Any): String = tagOf(owner)
private fun s_2.x() = crashLogger()
