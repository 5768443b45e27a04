/*
 * Declares one suspending Retrofit call that fetches user events, filtered by optional contract,
 * collection, type, token, accounts and time range.
 */
package events.api

import io.jallatra.events.data.model.EventsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsService {

    /**
     * Null filters are left out of the query, while only_opensea, allow_cache and limit are always
     * sent, as false, true and 100 unless the caller overrides them.
     */
    @GET("user/events")
    suspend fun getUserEvents(
        @Query("asset_contract_address") assetContractAddress: String? = null,
        @Query("collection_slug") collectionSlug: String? = null,
        @Query("event_type") eventType: String? = null,
        @Query("token_id") tokenId: String? = null,
        @Query("account_address") accountAddress: List<String>? = null,
        @Query("occurred_before") occurredBefore: String? = null,
        @Query("occurred_after") occurredAfter: String? = null,
        @Query("only_opensea") onlyOpensea: Boolean = false,
        @Query("allow_cache") allowCache: Boolean = true,
        @Query("limit") limit: Int = 100,
    ): EventsResponse

}

/**
 * An alias, so callers can name the service as a remote data source.
 */
typealias EventsRemoteDataSource = EventsService
