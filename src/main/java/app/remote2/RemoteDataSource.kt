/*
 * Declares the remote operations the data layer calls: sessions, file and batch uploads, user
 * profile reads and writes, asset sync, and estimated-value feedback and updates. Most calls
 * suspend; openSession returns directly, while observeConfig and load return Flows that emit over
 * time.
 */
package app.remote2

import app.assets.repository.Session
import app.market.Collection as Collection2
import asset.Asset
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    fun openSession(userId: String, token: String): Session

    /**
     * The collection parameter is app.market.Collection, imported as Collection2 so it does not
     * clash with Kotlin's own Collection.
     */
    suspend fun uploadFile(
        id: String,
        fileName: String,
        size: Double,
        contentType: String,
        collection: Collection2,
        path: String
    )

    suspend fun sendBatch(token: String, items: ArrayList<*>, endpoint: String): Any

    suspend fun updateUserProfile(id: String, token: String, displayName: String): Unit?

    suspend fun sendRequest(path: String): Unit?

    fun observeConfig(key: String): Flow<Any>

    suspend fun fetchUserProfile(id: String, token: String): Unit?

    suspend fun syncAsset(contractAddress: String, tokenId: String)

    suspend fun submitEstimatedValueFeedback(
        userId: String,
        address: String,
        predictedLabel: Double,
        userFeedback: String,
        collection: Collection2,
        tokenId: String
    )

    suspend fun updateEstimatedValue(collectionSlug: String, tokenId: String, contractAddress: String)

    /** The stored assets of one collection, as they change. */
    fun load(collectionSlug: String): Flow<List<Asset>>
}
