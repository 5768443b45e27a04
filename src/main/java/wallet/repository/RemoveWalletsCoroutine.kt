/*
 * Removes a list of wallet addresses for the current user through repository.localSource, then
 * passes the wallets returned by that call, mapped to entities, to
 * repository.remoteSource.updateWallets. The class only holds the repository and the address list.
 * invoke does all the work and uses its CoroutineScope only to build log and report tags. A null
 * wallet list in the response is logged and reported, and invoke then returns normally. Any thrown
 * exception is logged, reported and rethrown to the caller.
 */
package wallet.repository


import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import errors.ThrowableUtils.stackTraceString
import io.jallatra.wallet.data.model.WalletRequest
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as LogWriter
import logging.instance
import wallet.WalletMapper.toWalletEntity
import crash.crashTag as reportTag

import kotlinx.coroutines.CoroutineScope

class RemoveWalletsCoroutine(
    private val repository: DefaultWalletRepository,
    private val wallets: List<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // This event is sent before any other work, so it is recorded even when the removal
            // later fails.
            f4_2.N0(repository.analytics, "removeWallets", "wallets" to wallets)

            // The username must be fetched first because the removal call is keyed by it.
            val username = repository.userRepository.fetchUsername()
            val localRemove = repository.localSource.removeWallets(
                username = username,
                body = WalletRequest(wallets = wallets.map { WalletRequest.Wallet(address = it) })
            )
            // A null list counts as a failure but is not thrown. The return below leaves invoke
            // before the catch block, so no "removeWalletsFailed" event is sent in this case.
            val remoteEntities = localRemove.wallets ?: run {
                val illegalStateException = IllegalStateException("Remote wallets is null after remove")
                with(LogWriter.instance) {
                    if (isLoggable(LogLevel.ERROR)) {
                        log(
                            LogLevel.ERROR,
                            f4_2.v0(scope),
                            "Failed to remove wallets $wallets :(\n${stackTraceString(illegalStateException)}"
                        )
                    }
                }
                val crashReporter = s_2.x()
                try {
                    crashReporter.setCustomKey("tag", reportTag(scope))
                    crashReporter.log("Failed to remove wallets $wallets :(")
                    crashReporter.recordException(illegalStateException)
                } finally {
                    // The tag only applies to this report
                    crashReporter.setCustomKey("tag", "")
                }
                return
            }
            // Each wallet in the response is mapped with a null argument to toWalletEntity before
            // being stored.
            val walletEntities = remoteEntities.map { wallet -> wallet.toWalletEntity(null) }
            repository.remoteSource.updateWallets(walletEntities)
        } catch (e: Exception) {
            f4_2.N0(repository.analytics, "removeWalletsFailed", "wallets" to wallets)
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.ERROR)) {
                    log(LogLevel.ERROR, f4_2.v0(scope), "Failed to remove wallets $wallets\n${stackTraceString(e)}")
                }
            }
            val crashReporter = s_2.x()
            try {
                crashReporter.setCustomKey("tag", reportTag(scope))
                crashReporter.log("Failed to remove wallets $wallets")
                crashReporter.recordException(e)
            } finally {
                crashReporter.setCustomKey("tag", "")
            }
            // Rethrowing means the failure is both recorded here and passed on to the caller.
            throw e
        }
    }
}
