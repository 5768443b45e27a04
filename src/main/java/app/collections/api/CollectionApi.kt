/*
 * Declares the Retrofit endpoints the app calls to read collection data and to change a user's
 * watchlist, hidden collections and alert settings. Retrofit generates the implementation, and
 * every method suspends, so each call must run inside a coroutine. Methods that return a body type
 * directly throw on a non-success HTTP status, while those that return Response hand the status
 * back to the caller to check.
 */
package app.collections.api

import io.jallatra.collections.data.model.remote.CollectionAlertsSettingRequest
import io.jallatra.collections.data.model.remote.CollectionAlertsSettingResponse
import io.jallatra.collections.data.model.remote.CollectionResponse
import io.jallatra.collections.data.model.remote.CollectionStatsResponse
import io.jallatra.collections.data.model.remote.CollectionsResponse
import io.jallatra.collections.data.model.remote.FloorResistanceResponse
import io.jallatra.collections.data.model.remote.HiddenCollectionsRequest
import io.jallatra.collections.data.model.remote.HiddenCollectionsResponse
import io.jallatra.collections.data.model.remote.ListingsResponse
import io.jallatra.collections.data.model.remote.TimeSeriesRequest
import io.jallatra.collections.data.model.remote.TimeSeriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionApi {
    @GET("eth/collection/{slug}/stats")
    suspend fun fetchCollectionStats(
        @Path("slug") slug: String
    ): CollectionStatsResponse


    /**
     * When maxListings or maxBuckets is null, Retrofit leaves that parameter out of the query
     * string entirely.
     */
    @GET("collections/floor-resistance")
    suspend fun fetchFloorResistance(
        @Query("collectionId") collectionId: String,
        @Query("maxListings") maxListings: Int? = null,
        @Query("maxBuckets") maxBuckets: Int? = null,
    ): Response<FloorResistanceResponse>

    @POST("time-series/collections")
    suspend fun fetchTimeSeries(
        @Body body: TimeSeriesRequest
    ): TimeSeriesResponse

    /**
     * Returns Response so the caller can inspect the status and error body instead of catching an
     * exception.
     */
    @GET("collections/listings")
    suspend fun fetchListings(
        @Query("collectionId") collectionId: String
    ): Response<ListingsResponse>

    /**
     * The single string argument is sent as the slugs query parameter, and the result is read as a
     * list.
     */
    @GET("eth/collections/metadata")
    suspend fun fetchCollectionMetadata(
        @Query("slugs") slug: String,
    ): List<CollectionResponse>

    @GET("user/watchlist")
    suspend fun fetchWatchlist(
        @Query("clientToken") clientToken: String,
    ): List<CollectionResponse>

    /**
     * Form encoded, so collectionId and clientToken travel as fields in the request body rather
     * than the url.
     */
    @FormUrlEncoded
    @POST("user/watchlist/collection")
    suspend fun addToWatchlist(
        @Field("collectionId") collectionId: String,
        @Field("clientToken") clientToken: String,
    ): List<CollectionResponse>

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set is used to send the form fields with a DELETE.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/watchlist/collection", hasBody = true)
    suspend fun removeFromWatchlist(
        @Field("collectionId") collectionId: String,
        @Field("clientToken") clientToken: String,
    ): List<CollectionResponse>

    @GET("account/alerts/collection-setting")
    suspend fun fetchCollectionAlertsSetting(): CollectionAlertsSettingResponse

    /**
     * The Unit return type means any response body is discarded, though a failing status still
     * throws.
     */
    @POST("account/alerts/collection-setting")
    suspend fun updateCollectionAlertsSetting(
        @Body requestBody: CollectionAlertsSettingRequest
    ): Unit

    /**
     * The install id is placed in the url path, so it must be url safe or Retrofit encodes it.
     */
    @GET("user/hidden-collections/{installId}")
    suspend fun fetchHiddenCollections(
        @Path("installId") installId: String,
    ): HiddenCollectionsResponse

    @POST("user/hidden-collections/{installId}")
    suspend fun hideCollections(
        @Path("installId") installId: String,
        @Body requestBody: HiddenCollectionsRequest,
    ): HiddenCollectionsResponse

    /**
     * Uses the generic HTTP annotation for the same reason as the watchlist removal: a DELETE that
     * carries a JSON body.
     */
    @HTTP(method = "DELETE", path = "user/hidden-collections/{installId}", hasBody = true)
    suspend fun removeHiddenCollections(
        @Path("installId") installId: String,
        @Body requestBody: HiddenCollectionsRequest,
    ): HiddenCollectionsResponse

    /**
     * Each address in the list is sent as its own repeated wallets query parameter; an empty list
     * sends none.
     */
    @GET("eth/portfolio/wallets")
    suspend fun fetchPortfolioCollections(
        @Query("wallets") wallets: List<String>,
    ): List<CollectionsResponse>

    /**
     * Returns Response of Unit so the caller reads the status code, and nothing is parsed from the
     * body.
     */
    @FormUrlEncoded
    @POST("collections/refresh")
    suspend fun refreshCollection(
        @Field("contractAddress") contractAddress: String
    ): Response<Unit>
}
