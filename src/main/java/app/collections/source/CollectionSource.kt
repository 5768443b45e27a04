package app.collections.source

import app.market.Collection as Collection2
import app.market.FloorResistance
import io.jallatra.collections.data.model.remote.CollectionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Collection data: stored collections as flows, plus the remote calls that refresh them.
 */
interface CollectionSource {
    /** Where the source runs its work. */
    val dispatcher: CoroutineDispatcher

    suspend fun getFloorResistance(collectionSlug: String): Result<FloorResistance?>

    /** Saves the responses that pass [filter] (all when null) and returns their slugs. */
    suspend fun mapCollectionResponses(
        collectionResponses: List<CollectionResponse>,
        filter: ((CollectionResponse) -> Boolean)?
    ): List<String>

    fun collectionIdsForWallets(walletAddress: List<String>): Flow<List<String>>

    fun collections(hideHidden: Boolean): Flow<List<Collection2>>

    /** The slug of the collection with this contract, or null when none is known. */
    suspend fun getSlug(contractAddress: String): String?

    suspend fun removeWalletCollections(walletId: String)

    suspend fun updateWatching(collectionSlug: String, userId: String, willWatch: Boolean)
}
