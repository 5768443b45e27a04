/*
 * Keeps a local asset cache in step with a remote asset API and exposes the cached rows as flows.
 * The sync methods fetch from AssetApi on ioDispatcher, map each response into asset, trait and
 * ownership entities, and write them through AssetLocalDataSource in one call. The observing
 * methods read DAO flows keyed by collection slug or by a composite "contract_token" id, the same
 * key the estimate update writes to. Each failure is logged through the private Log object and
 * rethrown, so callers still see it. Several RemoteDataSource overrides only forward to other
 * methods with their arguments renamed.
 */
package app.assets.repository

import app.asset.db.AssetLocalDataSource
import app.asset.mapping.toAssetEntity
import app.asset.mapping.toOwnership
import app.asset.mapping.toTraitEntity as toTrait
import app.asset.db.AssetDao
import app.asset.model.AssetEntity
import app.asset.model.AssetWalletEntity
import app.asset.model.TraitEntity
import app.collections.source.CollectionSource
import app.market.Collection as Collection2
import app.remote2.RemoteDataSource
import assets.api.AssetApi
import io.jallatra.assets.data.model.AssetResponse
import io.jallatra.assets.data.model.EstimatedValueFeedbackRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.asset.mapping.toDetails
import app.asset.model.AssetAndRelations
import asset.Asset
import kotlinx.coroutines.withContext
import wallet.data.WalletDataSource
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Holds no mutable state of its own, so every call works only through the injected sources; most
 * suspend methods move their work onto ioDispatcher.
 */
class DefaultAssetsRepository(
    private val remoteDataSource: AssetApi,
    private val localDataSource: AssetLocalDataSource,
    private val walletFlowSource: WalletDataSource,
    private val collectionRepository: CollectionSource,
    private val ioDispatcher: CoroutineDispatcher,
) : RemoteDataSource {

    override suspend fun syncAsset(
        contractAddress: String,
        tokenId: String,
    ) = withContext(ioDispatcher) {
        try {
            val asset = remoteDataSource.getAsset(contractAddress, tokenId)

            // The slug from the response wins; the collection source is asked only when the
            // response has no collection or no slug.
            val collectionSlug = asset.collection?.slug ?: collectionRepository.getSlug(contractAddress)

            if (collectionSlug == null) {
                val t = IllegalStateException("Collection slug is null")
                Log.error(t) {
                    "No collection slug when syncing token: $tokenId for contract address: $contractAddress"
                }
                // A missing slug ends the call with Unit and writes nothing, and no exception is
                // thrown, so the caller cannot tell this apart from a successful sync.
                return@withContext
            }
            val asset2 = asset.toAssetEntity(collectionSlug, tokenId, contractAddress)
            // Traits whose mapping gives null are dropped, so an asset can be stored with fewer
            // traits than the response listed.
            val traits = asset.traits.mapNotNull { trait ->
                trait.toTrait(contractAddress, tokenId)
            }

            localDataSource.upsertAsset(asset2, traits)
        } catch (e: Exception) {
            Log.error(e) { "Failed to sync asset for address: $contractAddress with token id: $tokenId" }
            // Rethrown after logging, so the caller still sees the failure.
            throw e
        }
    }

    override suspend fun updateUserProfile(
        walletAddress: String,
        userId: String,
        collectionSlug: String,
    ) = withContext(ioDispatcher) {
        syncCollectionAssets(walletAddress, userId, collectionSlug)
    }

    override suspend fun sendRequest(requestId: String) = withContext(ioDispatcher) {
        // The request id is the address of a removed wallet: the assets it held are dropped.
        localDataSource.deleteWalletAssets(requestId)
    }

    /**
     * Unlike the methods around it, this one does not switch to ioDispatcher and runs in the
     * caller's coroutine context.
     */
    override suspend fun submitEstimatedValueFeedback(
        userId: String,
        address: String,
        predictedLabel: Double,
        userFeedback: String,
        collection: Collection2,
        tokenId : String
    ) {
        try {
            // A collection with no primary asset contract sends an empty contract address rather
            // than null.
            val contractAddress = collection.primaryAssetContracts.firstOrNull()?.address.orEmpty()
            // Stays null when the collection has no stats, and is sent as null.
            val floorPrice = collection.stats?.floorPrice
            val request = EstimatedValueFeedbackRequest(
                userId = userId,
                address = address,
                predictedLabel = predictedLabel,
                userFeedback = userFeedback,
                collectionSlug = collection.slug,
                contractAddress = contractAddress,
                tokenId = tokenId,
                floorPrice = floorPrice
            )
            remoteDataSource.postEstimatedValueFeedback(request)
        } catch (e: Exception) {
            Log.error(e) { "Failed to submit estimated value feedback for ${collection.slug}:$tokenId" }
            throw e
        }
    }

    /**
     * Because every sync rethrows, a failure for one element stops the loop, and the elements
     * after it are not synced.
     */
    override suspend fun sendBatch(
        walletAddress: String,
        assetIds: ArrayList<*>,
        network: String,
    ) = withContext(ioDispatcher) {
        // One sync per wallet, one after another: walletAddress is the contract and network the
        // collection slug the assets are asked for.
        assetIds.forEach { wallet -> syncCollectionAssets(wallet.toString(), walletAddress, network) }
    }

    /**
     * Builds all three lists in memory and writes them in a single upsertAssets call, so nothing
     * is stored if the remote call or an earlier mapping throws.
     */
    private suspend fun syncCollectionAssets(
        walletAddress: String,
        userId: String,
        collectionSlug: String,
    ) {
        val assets = mutableListOf<AssetEntity>()
        val traits = mutableListOf<TraitEntity>()
        val assetWalletEntities = mutableListOf<AssetWalletEntity>()

        // Last asset handled, reported when the sync fails
        var lastAsset: AssetResponse? = null
        try {
            Log.debug { "Syncing assets for collection: $collectionSlug in wallet: $walletAddress" }
            // Makes one call with the fixed arguments "desc", 0 and 50, and no further request
            // follows.
            val response =
                remoteDataSource.getUserAssets(walletAddress, userId, collectionSlug, "desc", 0, 50)
            for (asset in response.assets) {
                lastAsset = asset
                val contractAddress = asset.assetContract?.address
                val tokenId = asset.tokenId
                // For example, with three assets in the response and one lacking a token id, two
                // assets and their traits are stored. An asset is also skipped when its contract
                // address is missing.
                if (tokenId == null || contractAddress == null) {
                    val t = IllegalStateException("Null token_id")
                    Log.error(t) { "Token id is null for: $asset" }
                    continue
                }
                assets.add(asset.toAssetEntity(collectionSlug, tokenId, contractAddress))
                val assetTraits = asset.traits.mapNotNull { trait ->
                    trait.toTrait(contractAddress, tokenId)
                }
                traits.addAll(assetTraits)
                val assetWallet = asset.toOwnership(walletAddress)
                // Assets whose ownership mapping gives null are still stored, just without a
                // wallet row.
                if (assetWallet != null) {
                    assetWalletEntities.add(assetWallet)
                }
            }

            localDataSource.upsertAssets(
                walletAddress,
                collectionSlug,
                assets,
                traits,
                assetWalletEntities
            )

            Log.debug { "Synced assets for collection: $collectionSlug in wallet: $walletAddress" }
        } catch (e: Exception) {
            // If the write itself fails, lastAsset is the final asset of the response, not the one
            // at fault.
            Log.error(e) { "Failed to sync assets for collection: $collectionSlug in wallet: $walletAddress. Asset: $lastAsset" }
            throw e
        }
    }

    /**
     * combine emits only after both flows have emitted once, then emits a new pair whenever either
     * side changes.
     */
    override fun observeConfig(userId: String): Flow<Any> {
        val wallets = walletFlowSource.observeWallets(false)

        return combine(
            localDataSource.dao.observeConfig(userId),
            wallets
        ) { config, walletList ->
            config to walletList
        }
    }

    override fun openSession(
        contractAddress: String,
        tokenId: String,
    ): DiscoverItem {
        // The key joins the two values with an underscore: contract C and token 7 give "C_7", the
        // format updateEstimatedValue also writes under.
        val flow = localDataSource.dao.observeAssetFlow("${contractAddress}_$tokenId")

        return DiscoverItem(flow)
    }

    /**
     * Only forwards: id is the contract address and token is the token id.
     */
    override suspend fun fetchUserProfile(id: String, token: String) = syncAsset(id, token)

    /**
     * Forwards by position, so fileName becomes the feedback address, size the predicted label,
     * contentType the user feedback and path the token id.
     */
    override suspend fun uploadFile(
        id: String,
        fileName: String,
        size: Double,
        contentType: String,
        collection: Collection2,
        path: String
    ) = submitEstimatedValueFeedback(id, fileName, size, contentType, collection, path)

    /**
     * Rows that are not AssetAndRelations are dropped before mapping, so the list can be shorter
     * than the rows the DAO emitted.
     */
    override fun load(collectionSlug: String): Flow<List<Asset>> =
        localDataSource.dao.getByCollectionSlug(collectionSlug).map { rows ->
            (rows as List<*>).filterIsInstance<AssetAndRelations>().map { it.toDetails() }
        }

    /**
     * Fetches the estimate for one token and stores it on the cached asset, where the asset and
     * estimated value screens read it.
     */
    override suspend fun updateEstimatedValue(
        collectionSlug: String,
        tokenId: String,
        contractAddress: String,
    ) = withContext(ioDispatcher) {
        try {
            val response = remoteDataSource.getEstimatedValue(collectionSlug, tokenId)
            // The stored estimate goes under the composite "contract_token" id, so contractAddress
            // must match the one the asset was cached with.
            localDataSource.updateEstimatedValue("${contractAddress}_$tokenId", response.estimate)
        } catch (e: Exception) {
            Log.error(e) { "Failed to update estimated value for $collectionSlug:$tokenId" }
            throw e
        }
    }
}

// The stored asset of one composite id, and the stored assets of one collection.
private fun AssetDao.observeAssetFlow(compositeId: String) = getByCompositeId(compositeId)

private fun AssetDao.observeConfig(collectionSlug: String) = getByCollectionSlug(collectionSlug)

/**
 * Tags every line with the same fixed tag. Messages are lambdas, so logcat builds the string only
 * when that priority is logged.
 */
private object Log {
    fun debug(message: () -> String) = logcat("DefaultAssetsRepository", LogPriority.DEBUG, message)

    // Adds the throwable's stack trace after the message on a new line.
    fun error(error: Throwable, message: () -> String) =
        logcat("DefaultAssetsRepository", LogPriority.ERROR) { message() + "\n" + error.asLog() }
}

/**
 * Lets the call site use named arguments and passes them by position to the constructor, with
 * contractAddress allowed to be null.
 */
private fun EstimatedValueFeedbackRequest(
    userId: String,
    address: String,
    predictedLabel: Double,
    userFeedback: String,
    collectionSlug: String,
    contractAddress: String?,
    tokenId: String,
    floorPrice: Double?
) = io.jallatra.assets.data.model.EstimatedValueFeedbackRequest(
    userId, address, predictedLabel, userFeedback, collectionSlug, contractAddress, tokenId, floorPrice
)
