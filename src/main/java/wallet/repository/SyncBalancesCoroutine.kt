/*
 * Fetches balances for a set of wallets from repository.localSource and replaces the stored
 * balances through repository.remoteSource, cast to WalletStorage. Overall totals are stored with
 * a null owner. Each wallet's totals are stored under that wallet's owner, and its per-collection
 * balances become CollectionBalance rows. Every row shares one owners key made by joining the
 * addresses. Any failure, including a failed cast, is logged, reported with a scope tag and
 * rethrown.
 */
package wallet.repository


import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import errors.ThrowableUtils.stackTraceString
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as LogWriter
import logging.instance
import wallet.BalanceMapper.toBalance
import crash.crashTag as reportTag

import kotlinx.coroutines.CoroutineScope

import app.balance.dao.WalletStorage
import balance.WalletBalance
import entity.TokenBalance
import entity.CollectionBalance

class SyncBalancesCoroutine(
    private val repository: DefaultWalletRepository,
    private val wallets: List<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.DEBUG)) {
                    log(LogLevel.DEBUG, f4_2.v0(scope), "Syncing balances for wallets: $wallets")
                }
            }
            val balanceResponse = repository.localSource.fetchBalances(wallets)
            val balances = mutableListOf<TokenBalance>()
            val collectionBalances = mutableListOf<CollectionBalance>()
            // The key uses joinToString's default ", " separator, so ["0xa", "0xb"] gives "0xa,
            // 0xb". This one string tags every row written in this sync.
            val link = wallets.joinToString()
            val walletBalance = WalletBalance(
                owners = link,
            )
            // A null owner marks totals across all wallets, which keeps them apart from the
            // per-wallet totals added in the loop.
            balances.addAll(balanceResponse.totals.map { it.toBalance(link, null) })
            balanceResponse.wallets.forEach { localSourceWallet ->
                balances.addAll(localSourceWallet.totals.map { it.toBalance(link, localSourceWallet.owner) })
                // The three collections are handed to replaceBalances together, so the stored data
                // for this owners key is swapped in one call.
                collectionBalances.addAll(localSourceWallet.balances.map { walletCollection ->
                    CollectionBalance(
                        balance = walletCollection.balance.toDoubleOrNull(),
                        owners = link,
                        owner = localSourceWallet.owner ?: link,
                        chain = walletCollection.chain,
                        name = walletCollection.name,
                        symbol = walletCollection.symbol
                    )
                })
            }
            (repository.remoteSource as WalletStorage).replaceBalances(
                walletBalance,
                balances,
                collectionBalances
            )
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.DEBUG)) {
                    log(LogLevel.DEBUG, f4_2.v0(scope), "Synced balances for wallets: $wallets")
                }
            }
        } catch (e: Exception) {
            with(LogWriter.instance) {
                if (isLoggable(LogLevel.ERROR)) {
                    log(
                        LogLevel.ERROR,
                        f4_2.v0(scope),
                        "Failed to sync wallet balances for $wallets\n${stackTraceString(e)}"
                    )
                }
            }
            val crashReporter = s_2.x()
            try {
                crashReporter.setCustomKey("tag", reportTag(scope))
                crashReporter.log("Failed to sync wallet balances for $wallets")
                crashReporter.recordException(e)
            } finally {
                crashReporter.setCustomKey("tag", "")
            }
            // The error is rethrown after logging and reporting so the caller still sees the
            // failure.
            throw e
        }
    }
}
