/*
 * Syncs collection ownership for a list of wallets. It looks up the collections owned by each
 * wallet address on the repository dispatcher. Each wallet's responses then go through
 * mapCollectionResponses with a WalletCollectionCollector, which appends rows to one shared list.
 * The rows are inserted only after every wallet has been mapped, and deleteOrphaned runs after the
 * insert. Any exception is logged, reported to Crashlytics and rethrown.
 */
package app.collections.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogcatLogger as Logger
import logging.instance
import logcat.LogPriority as LogLevel
import logging.logTag
import logging.stackTraceString

import app.collection.data.WalletCollectionEntity
import app.collections.deleteOrphaned
import io.jallatra.wallet.Wallet
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

internal suspend fun CollectionsRepository.syncCollections(scope: CoroutineScope, wallets: List<Wallet>) {
    val logger = Logger.instance
    val crashlytics = FirebaseCrashlytics.getInstance()
    // This list is shared by the collectors of all wallets. If anything throws before the insert,
    // the gathered rows are never written.
    val collections = mutableListOf<WalletCollectionEntity>()
    try {
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, scope.logTag(), "Syncing collections for wallets: $wallets")
        }

        // Wallets are identified by address from here on.
        val walletIds = wallets.map { it.address }

        val collectionsByWallet = withContext(dispatcher) {
            walletIds.collectionIdsForWallets()
        }

        // Each entry pairs a wallet with the collection responses found for it.
        for ((wallet, walletCollections) in collectionsByWallet) {
            // A fresh collector per wallet stamps each row with that wallet's address while all
            // rows land in the same list.
            mapCollectionResponses(walletCollections, WalletCollectionCollector(collections, wallet))
        }

        localSource.insertWalletCollectionsDao.insertWalletCollections(collections)
        // This call runs only after the new wallet rows have been inserted.
        localSource.upsertCollectionsDao.deleteOrphaned()

        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, scope.logTag(), "Successfully synced collections for wallets: $wallets")
        }
    } catch (e: Exception) {
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, scope.logTag(), "Failed to sync collections :( Wallets: $wallets\n${e.stackTraceString()}")
        }
        crashlytics.withTag(
            tag = scope.crashlyticsTag(),
            message = "Failed to sync collections :( Wallets: $wallets",
            throwable = e,
        )
        throw e
    }
}

/**
 * Syncs the collections of the wallets, as the block its use case runs with withContext on the repository's dispatcher.
 * The continuation argument is not used.
 */
internal class SyncCollectionsContinuation(
    private val repository: CollectionsRepository,
    private val wallets: List<Wallet>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.syncCollections(scope, wallets)
}
