package wallet.repository

import crash.crashLogger
import io.jallatra.analytics.trackEvent
import app.balance.dao.WalletStorage
import errors.ThrowableUtils
import io.jallatra.wallet.data.model.WalletRequest
import io.jallatra.wallet.data.model.WalletResponse
import io.jallatra.wallet.data.source.remote.WalletsNotFoundException
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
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
            repository.analytics.trackEvent("fetchWallets")

            // Use the given wallets, or fetch them from the remote source
            val remoteWallets = walletResponses ?: repository.localSource.fetchWallets(userId).wallets

            // Map to local entities
            val entities = remoteWallets?.map {
                WalletMapper.toWalletEntity(it, isSelected = null)
            }

            // Merge remote wallets with the locally stored ones
            val localWallets = (repository.remoteSource as WalletStorage).observeWallets().first()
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
            repository.analytics.trackEvent("fetchWalletsFailed")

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
            logger.log(LogLevel.ERROR, LogTags.tagOf(scope), message + "\n" + ThrowableUtils.asLog(throwable))
        }
        val crashReporter = crashLogger()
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
