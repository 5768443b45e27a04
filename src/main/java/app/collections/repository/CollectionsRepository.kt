/*
 * Reads and writes collection data by bridging a remote collection API and a local Room-backed
 * store. Remote collection responses are split into several entity lists and saved in one database
 * transaction. Reads are exposed as flows built from the store's DAOs, the hidden-collections
 * store and the wallet repository, and each is moved onto the injected dispatcher. Most operations
 * hand their work to small continuation or job classes that receive this repository and reach its
 * remote service and local source through its public properties. Failures of the floor resistance
 * fetch are logged, reported to Crashlytics and returned as a Result rather than thrown.
 */
package app.collections.repository

import app.core.MergedCalls as s_2
import app.core.MergedCalls as f4_2
import app.collection.data.CollectionEntity
import app.collection.data.CollectionFeaturesEntity
import app.collection.data.CollectionMarketplaceDataEntity
import app.collection.data.PrimaryAssetContractEntity
import app.collection.mapper.toCollectionDetail
import app.collection.mapper.toFloorResistance
import app.collection.mapper.toStatsModel
import app.collections.CollectionsStorage
import app.collections.SaveCollectionsContinuation
import app.collections.api.CollectionApi
import app.market.Collection as Collection2
import app.market.FloorResistance
import app.market.Listings
import app.collection.model.CollectionAlertSetting
import io.jallatra.collections.data.model.remote.AccountCollectionResponse
import app.collections.source.CollectionSource
import preferences.HiddenCollectionsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.jallatra.collections.data.model.remote.CollectionResponse
import io.jallatra.collections.data.model.remote.FloorResistanceResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.LogTags
import logcat.asLog as toLogString
import androidx.room.withTransaction as runInTransaction
import logging.instance
import retrofit2.Response
import wallet.repository.DefaultWalletRepository

/**
 * The properties are public so that helper classes given this instance can reach the API, the
 * local storage and the dispatcher.
 */
class CollectionsRepository(
    val remoteService: CollectionApi,
    val localSource: CollectionsStorage,
    val walletProvider: HiddenCollectionsStore,
    val settingsProvider: DefaultWalletRepository,
    override val dispatcher: CoroutineDispatcher
) : CollectionSource {

    /**
     * Calls the API with the slug and two null arguments, and yields one of three outcomes:
     * success with the mapped value, success with null when the body is missing, or failure when
     * the response is unsuccessful or anything in the try throws.
     */
    override suspend fun getFloorResistance(
        collectionSlug: String
    ): Result<FloorResistance?> {
        return withContext(dispatcher) {
            try {
                val response = remoteService.fetchFloorResistance(collectionSlug, null, null)
                if (response.isSuccess()) {
                    val floorResistanceResponse = response.data
                    // A successful response can still have no body, and that case is reported but
                    // not treated as a failure.
                    if (floorResistanceResponse != null) {
                        return@withContext Result.success(
                            floorResistanceResponse.floorResistance.toFloorResistance()
                        )
                    } else {
                        // The exception is built only so the log line and the crash report carry a
                        // stack trace; it is never thrown.
                        val e = NoSuchElementException("Null FloorResistanceResponse")
                        val logger = Logger.instance
                        // The message is only built when error logging is enabled.
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(
                                LogLevel.ERROR,
                                f4_2.v0(this),
                                "No floor resistance for collection :( $collectionSlug" + "\n" + e.toLogString()
                            )
                        }
                        val crashlytics = s_2.x()
                        // The finally overwrites the tag key on every path, even when logging or
                        // recording throws.
                        try {
                            crashlytics.setTag("tag", LogTags.tagOf(this))
                            crashlytics.log("No floor resistance for collection :( $collectionSlug")
                            crashlytics.recordException(e)
                        } finally {
                            crashlytics.setTag("tag", "")
                        }
                        return@withContext Result.success(null)
                    }
                } else {
                    // An HTTP error becomes an IOException carrying the raw status code and status
                    // message, and that exception is both reported and returned as the failure.
                    val e = IOException(
                        "Unsuccessful response! Code: ${response.error.code} Error: ${response.errorMessage}"
                    )
                    val logger = Logger.instance
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(
                            LogLevel.ERROR,
                            f4_2.v0(this),
                            "Failed to fetch floor resistance :( Collection: $collectionSlug" + "\n" + e.toLogString()
                        )
                    }
                    // This is the same report path as the missing-body case, but here the result
                    // is a failure rather than a success with null.
                    val crashlytics = s_2.x()
                    try {
                        crashlytics.setTag("tag", LogTags.tagOf(this))
                        crashlytics.log("Failed to fetch floor resistance :( Collection: $collectionSlug")
                        crashlytics.recordException(e)
                    } finally {
                        crashlytics.setTag("tag", "")
                    }
                    Result.failure(e)
                }
            } catch (t: Exception) {
                val logger = Logger.instance
                if (logger.isLoggable(LogLevel.ERROR)) {
                    logger.log(
                        LogLevel.ERROR,
                        f4_2.v0(this),
                        "Failed to fetch floor resistance" +
                                " :( Collection: $collectionSlug" + "\n" + t.toLogString()
                    )
                }
                val crashlytics = s_2.x()
                try {
                    crashlytics.setTag("tag", LogTags.tagOf(this))
                    crashlytics.log("Failed to fetch floor resistance :( Collection: $collectionSlug")
                    crashlytics.recordException(t)
                } finally {
                    crashlytics.setTag("tag", "")
                }
                Result.failure(t)
            }
        }
    }

    /**
     * Converts the kept responses into entities, stores them all in one transaction and returns
     * the slugs of the stored collections in input order.
     */
    override suspend fun mapCollectionResponses(
        collectionResponses: List<CollectionResponse>,
        filter: ((CollectionResponse) -> Boolean)?
    ): List<String> {
        // Each kept response becomes one collection row; a response without a network is stored
        // under "eth-mainnet".
        return collectionResponses.filter {
            // A null filter keeps every response, so three responses with a filter that passes two
            // give two collection rows and two slugs.
            filter?.invoke(it) ?: true
        }.let { responses ->
            val collections = responses.map { response ->
                CollectionEntity(
                    collectionSlug = response.slug,
                    name = response.name,
                    description = response.description,
                    imageUrl = response.imageUrl,
                    bannerImageUrl = response.bannerImageUrl,
                    safelistRequestStatus = response.safelistRequestStatus,
                    discordUrl = response.discordUrl,
                    twitterUsername = response.twitterUsername,
                    likelySpam = response.likelySpam,
                    network = response.network ?: "eth-mainnet"
                )
            }

            // Stats that map to null are dropped before saving, so a collection can be stored
            // without a stats row.
            val offers = responses.map { response ->
                response.stats.toStatsModel(response.slug)
            }

            // The contract rows are flattened: a response with two primary contracts gives two
            // rows and one with none gives none, all keyed by the response slug.
            val traits = responses.flatMap { response ->
                response.primaryAssetContracts.map { contract ->
                    PrimaryAssetContractEntity(
                        collectionId = response.slug,
                        address = contract.address,
                        contractType = contract.assetContractType
                    )
                }
            }

            // Every collection gets exactly one features row. When the response has no features,
            // listings and activity default to enabled, while the estimated value flag always
            // comes from the stats.
            val features = responses.map { response ->
                response.features?.run {
                    CollectionFeaturesEntity(
                        collectionId = response.slug,
                        estimatedValueEnabled = response.stats.estimatedValueEnabled,
                        listingsEnabled = listingsEnabled,
                        activityEnabled = activityEnabled
                    )
                } ?: CollectionFeaturesEntity(
                    collectionId = response.slug,
                    estimatedValueEnabled = response.stats.estimatedValueEnabled,
                    listingsEnabled = true,
                    activityEnabled = true
                )
            }

            val floorMarketplaces = responses.flatMap { response ->
                val marketplaceId = with(response.stats) {
                    // The default marketplace id is the stats marketplaceId, falling back to the
                    // stats marketplace when that is null.
                    marketplaceId ?: marketplace
                }
                with(response.marketplaceData) {
                    // An entry is marked default when its id equals that value ignoring case, so a
                    // stats marketplace "abc" marks an entry with id "ABC"; if no id matches, no
                    // entry is marked.
                    response.marketplaceData.map { marketplaceData ->
                        CollectionMarketplaceDataEntity(
                            collectionId = response.slug,
                            marketplaceId = marketplaceData.marketplaceId,
                            marketplaceName = marketplaceData.name,
                            marketplaceCollectionId = marketplaceData.marketplaceCollectionId,
                            collectionUrl = marketplaceData.collectionUrl,
                            floorPrice = marketplaceData.floorPrice,
                            default = marketplaceData.marketplaceId.equals(
                                marketplaceId,
                                true
                            )
                        )
                    }
                }
            }

            // The continuation holds all five lists and serves as the transaction body.
            val saveCollectionsContinuation = SaveCollectionsContinuation(
                localSource = localSource,
                collections = collections,
                offers = offers.filterNotNull(),
                traits = traits,
                floorMarketplaces = floorMarketplaces,
                features = features
            )
            // If the body throws, Room rolls the transaction back and the exception propagates out
            // of this method, so no slugs are returned.
            localSource.floorDatabaseCache.runInTransaction(saveCollectionsContinuation)
            // Slugs come from the filtered responses, so duplicates in the input give duplicate
            // slugs.
            collections.map { collection ->
                collection.collectionSlug
            }
        }
    }

    /**
     * Maps each emission of the wallet history rows to their collection ids, with the query and
     * the mapping moved onto the dispatcher.
     */
    override fun collectionIdsForWallets(wallets: List<String>): Flow<List<String>> {
        return localSource.historyDao.walletCollections(wallets).map {
            it.map { item ->
                item.collectionId
            }
        }.flowOn(dispatcher)
    }

    /**
     * Combines four sources and re-emits whenever any of them emits, but only after each has
     * emitted once. With hideHidden true, collections whose mapped detail is flagged likely spam
     * are dropped; with false, all are kept.
     */
    override fun collections(hideHidden: Boolean): Flow<List<Collection2>> {
        return combine(
            flow = localSource.collectionsDao.observeWalletCollections(),
            flow2 = walletProvider.hiddenCollectionIds(),
            flow3 = settingsProvider.observeWallets(true),
            flow4 = localSource.itemsDao.watchedCollections()
        ) { collections, likelySpamCollections, addedWallets, watchlistCollections ->
            collections.map { collection ->
                collection.toCollectionDetail(
                    hiddenCollectionSlugs = likelySpamCollections.toList(),
                    watchedCollections = watchlistCollections.map {
                        // The watched rows are reduced to their collection ids before each
                        // collection is mapped.
                        it.collectionId
                    },
                    hiddenWallets = addedWallets
                )
            }.filterNot { collection ->
                hideHidden && collection.isLikelySpam
            }
        }.flowOn(dispatcher)
    }

    /** The slug of the collection whose primary contract has this address. */
    override suspend fun getSlug(contractAddress: String): String? = withContext(dispatcher) {
        // The contract address is passed as the continuation's slug argument, so its DAO lookup
        // runs with the address.
        CollectionIdContinuation(this@CollectionsRepository, contractAddress)()
    }

    /**
     * Runs the removal on the dispatcher and returns whatever the helper returns.
     */
    override suspend fun removeWalletCollections(walletId: String) = withContext(dispatcher) {
        RemoveWalletCollections(this@CollectionsRepository, walletId)()
    }

    /**
     * The job object is itself the block that withContext runs, so it executes on the dispatcher
     * with the slug, user and target state it captured.
     */
    override suspend fun updateWatching(collectionSlug: String, userId: String, willWatch: Boolean) =
        withContext(dispatcher, UpdateWatchingJob(this, collectionSlug, userId, willWatch))

    /** The collections of each wallet, keyed by wallet address, from the remote portfolio. */
    internal suspend fun List<String>.collectionIdsForWallets(): Map<String, List<CollectionResponse>> =
        FetchCollectionsContinuation(CoroutineScope(currentCoroutineContext()), this@CollectionsRepository, this)()

    /** The stored listings of the collection; nothing is emitted before they were synced once. */
    fun getListings(collectionSlug: String): Flow<Listings> =
        ListingsFlow(localSource.updatesDao.observeListings(collectionSlug).filterNotNull()).flowOn(dispatcher)

    suspend fun syncListings(collectionSlug: String) = withContext(dispatcher) {
        // The withContext scope is handed to the sync, so any coroutine it launches in that scope
        // is awaited before this call returns.
        SyncListings(this@CollectionsRepository, collectionSlug).sync(this)
    }

    /** Asks the backend to refresh the metadata of the collection with this contract. */
    suspend fun refreshCollections(contractAddress: String) = withContext(dispatcher) {
        // As in syncListings, the helper receives this call's dispatcher scope.
        RefreshCollections(this@CollectionsRepository, contractAddress)(this)
    }

    /** Whether the wallet holds a Floor app token, and the slug of the first one it holds. */
    suspend fun hasFloorTokenCheck(wallet: String): Pair<Boolean, String?> = withContext(dispatcher) {
        HasFloorTokenCheck(this@CollectionsRepository, wallet)(this)
    }

    suspend fun syncCollectionPriceAlerts() = withContext(dispatcher) {
        // The call passes the scope as an argument, so it resolves to an overload that takes a
        // scope and not to this member.
        syncCollectionPriceAlerts(this)
    }

    /**
     * This follows the same pattern as updateWatching: the toggle job is the block run on the
     * dispatcher.
     */
    suspend fun updateCollectionPriceAlerts(collectionSlug: String, enabled: Boolean) =
        withContext(dispatcher, TogglePriceAlertsJob(this, collectionSlug, enabled))

    /** The price alert setting of every collection that has one stored. */
    fun collectionsWithAlerts(): Flow<List<CollectionAlertSetting>> =
        CollectionAlertsFlow(localSource.collectionDao.observeCollections()).flowOn(dispatcher)

    /**
     * Saving runs on the dispatcher through the helper, which receives the whole list at once.
     */
    suspend fun saveCollectionAlerts(alerts: List<CollectionAlertSetting>) = withContext(dispatcher) {
        SaveCollectionAlerts(this@CollectionsRepository, alerts)()
    }

    /** Syncs the hidden collections; a given account list is used in place of the fetched one. */
    suspend fun syncHiddenCollections(installId: String, accountCollections: List<AccountCollectionResponse>?) =
        withContext(dispatcher) {
            // The sync gets this call's scope along with the install id and the optional account
            // list.
            SyncHiddenCollections(this@CollectionsRepository, installId, accountCollections).sync(this)
        }
}

// The Retrofit response calls, under the names used above.
private fun <T> Response<T>.isSuccess(): Boolean = isSuccessful

/**
 * Retrofit's body() is null for unsuccessful responses, and getFloorResistance reads it only after
 * the success check.
 */
private val <T> Response<T>.data: T? get() = body()

/**
 * This is the raw OkHttp response, so error.code in the failure message is the HTTP status code.
 */
private val Response<*>.error: okhttp3.Response get() = raw()

/**
 * This is the HTTP status message, not a parsed error body.
 */
private val Response<*>.errorMessage: String get() = message()

/**
 * Unwraps the payload that toFloorResistance maps.
 */
private val FloorResistanceResponse.floorResistance: FloorResistanceResponse.Data get() = data

/** Crash reports carry their tag as a custom key. */
private fun FirebaseCrashlytics.setTag(key: String, value: String) = setCustomKey(key, value)
