package app.remote2

import app.assets.repository.Session
import app.market.Collection as Collection2
import asset.Asset
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    fun openSession(contractAddress: String, tokenId: String): Session

    suspend fun submitEstimatedValueFeedback(
        userId: String,
        address: String,
        predictedLabel: Double,
        userFeedback: String,
        collection: Collection2,
        tokenId: String
    )

    /**
     * Syncs the assets of one collection for each of the given wallets.
     */
    suspend fun sendBatch(walletAddress: String, assetIds: List<String>, network: String)

    suspend fun updateUserProfile(walletAddress: String, userId: String, collectionSlug: String)

    suspend fun sendRequest(requestId: String)

    fun observeConfig(userId: String): Flow<Any>

    /** The stored assets of one collection, as they change. */
    fun load(collectionSlug: String): Flow<List<Asset>>

    suspend fun syncAsset(contractAddress: String, tokenId: String)

    suspend fun updateEstimatedValue(collectionSlug: String, tokenId: String, contractAddress: String)
}
