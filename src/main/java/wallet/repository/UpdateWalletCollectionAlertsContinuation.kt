package wallet.repository

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import app.balance.dao.WalletStorage
import errors.ThrowableUtils
import io.jallatra.wallet.data.model.WalletRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import wallet.WalletMapper
import app.balance.dao.WalletDao

/**
 * Optimistic update: the local flag changes first, then the remote one. A failure restores the
 * earlier local value.
 */
class UpdateWalletCollectionAlertsContinuation(
    private val repository: DefaultWalletRepository,
    private val address: String,
    private val isEnabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * For callers that pass the block straight to withContext; the last argument is unused.
     */
    constructor(repository: DefaultWalletRepository, address: String, isEnabled: Boolean, continuation: Continuation<*>?) :
        this(repository, address, isEnabled)

    override suspend fun invoke(scope: CoroutineScope) {
        // Get the current wallet to use as fallback in case of exception
        val walletDao = repository.remoteSource

        val currentWallet = walletDao.walletDao.getWallet(address)

        // A missing wallet is logged and the call returns without throwing. Nothing is written
        // locally or remotely.
        if (currentWallet == null) {
            logError(
                scope,
                "Failed to update wallet collection alerts state to $isEnabled for wallet $address :(",
                IllegalStateException("Wallet not found")
            )
            return
        }

        try {
            // Update the local state before the remote update
            walletDao.walletDao.updateCollectionAlerts(address, isEnabled)

            // Get the user id for the remote update
            val userId = repository.userRepository.getUserId()

            // Create a request to update only collection alerts field
            val walletRequest = listOf(
                WalletRequest.Wallet(
                    address = address,
                    isOwnedCollectionAlertsEnabled = isEnabled
                )
            )

            // Update via remote source
            val updatedWalletsResponse = repository.localSource.updateWallets(
                userId,
                WalletRequest(walletRequest)
            )

            // Convert response to local entities
            val updatedWallets = updatedWalletsResponse.wallets?.map {
                WalletMapper.toWalletEntity(it, isSelected = null)
            }

            // Update local storage with remote response
            if (updatedWallets != null) {
                // The remote response overwrites the optimistic local value. If it has no wallets,
                // the optimistic value stays and is not rolled back.
                walletDao.updateWallets(updatedWallets)
            } else {
                logError(
                    scope,
                    "Failed to update wallet collection alerts state to $isEnabled for wallet $address. Local and remote wallet state may be out of sync.",
                    IllegalStateException("Remote wallets is null after update")
                )
            }
        } catch (e: Exception) {
            // The rollback below restores the value read before the update. It uses true when that
            // stored flag was null.
            logError(
                scope,
                "Failed to update wallet collection alerts state to $isEnabled for wallet $address :(",
                e
            )

            // Roll back the local state on error
            walletDao.walletDao.updateCollectionAlerts(
                address,
                currentWallet.isCollectionAlertEnabled ?: true
            )
            // Rethrown after the rollback so the caller still sees the failure.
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
            crashReporter.setCustomKey("tag", "")
        }
    }
}

// The DAO's setter under the name used above.
private suspend fun WalletDao.updateCollectionAlerts(address: String, isEnabled: Boolean) =
    setCollectionAlertEnabled(address, isEnabled)
