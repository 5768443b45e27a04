package app.collections.repository

import app.collection.data.CollectionStatsEntity
import app.collection.data.PrimaryAssetContractEntity
import app.collection.data.WalletCollectionEntity
import app.collection.data.WatchedCollectionEntity
import app.collections.deleteOrphaned
import app.collections.CollectionsStorage
import app.collections.HistoryDao
import app.collections.ItemDao
import app.collections.OfferDao
import app.collections.TraitDao
import app.collections.UpdatesDao
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logging.LogTags
import logging.instance

/*
 * The storage and logging calls of the repository jobs, under the names the jobs use.
 */

/** The DAO the stats of a collection are written through. */
internal val CollectionsStorage.insertStatsDao: OfferDao get() = offersDao

/** The DAO the wallet–collection links are written through. */
internal val CollectionsStorage.insertWalletCollectionsDao: HistoryDao get() = historyDao

/** The storage the orphaned collections are cleaned up through. */
internal val CollectionsStorage.upsertCollectionsDao: CollectionsStorage get() = this

/** Stats that could not be mapped (null) are skipped. */
internal suspend fun OfferDao.upsert(stats: List<CollectionStatsEntity?>) = upsertAll(stats.filterNotNull())

/** Replaces the stored links that have the same wallet address. */
internal suspend fun HistoryDao.insertWalletCollections(collections: List<WalletCollectionEntity>) =
    replaceInTransaction(collections)

/** The wallet–collection links of the given wallet addresses. */
internal fun HistoryDao.walletCollections(wallets: List<String>): Flow<List<WalletCollectionEntity>> =
    observeByIds(wallets)

/** Every wallet–collection link. */
internal fun HistoryDao.walletCollectionsFlow(): Flow<List<WalletCollectionEntity>> = observeHistory()

/** Deletes every link of the wallet. */
internal suspend fun HistoryDao.deleteWalletCollections(walletAddress: String) = saveHistory(walletAddress)

internal fun ItemDao.watchedCollections(): Flow<List<WatchedCollectionEntity>> = observeItems()

/** The stored contracts with this address; empty when none is stored. */
internal fun TraitDao.primaryAssetContracts(address: String): List<PrimaryAssetContractEntity> =
    findByAddress(address).orEmpty()

internal val PrimaryAssetContractEntity.collectionSlug: String get() = collectionId


/** The value written under the crash report's "tag" key for this scope. */
internal fun CoroutineScope.crashlyticsTag(): String = LogTags.crashTag(this)

/**
 * Records [throwable] with [message] under [tag]; the tag is cleared afterwards, even if recording
 * throws, so later reports do not inherit it.
 */
internal fun FirebaseCrashlytics.withTag(tag: String, message: String, throwable: Throwable) {
    try {
        setCustomKey("tag", tag)
        log(message)
        recordException(throwable)
    } finally {
        setCustomKey("tag", "")
    }
}

/** Error logging of the repository jobs: logcat at ERROR, and a crash report. */
internal object logger {
    private const val TAG = "CollectionsRepository"

    fun e(throwable: Throwable, message: () -> String) {
        val text = message()
        val logcatLogger = LogcatLogger.instance
        if (logcatLogger.isLoggable(LogPriority.ERROR)) {
            logcatLogger.log(LogPriority.ERROR, TAG, text + "\n" + throwable.asLog())
        }
        FirebaseCrashlytics.getInstance().withTag(TAG, text, throwable)
    }
}

/** Deletes the listings record of the collection. */
internal suspend fun UpdatesDao.deleteListings(collectionId: String) = clearUpdates(collectionId)
