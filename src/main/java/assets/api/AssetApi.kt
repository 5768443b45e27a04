/*
 * Declares the Retrofit HTTP endpoints for assets: a paged listing of a user's assets, a single
 * asset lookup, an estimated value lookup and posting feedback on an estimate. The typealias lets
 * the interface serve directly as the remote data source.
 */
package assets.api

import io.jallatra.assets.data.model.AssetResponse
import io.jallatra.assets.data.model.AssetsResponse
import io.jallatra.assets.data.model.EstimatedValueFeedbackRequest
import io.jallatra.assets.data.model.EstimatedValueResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssetApi {
    /**
     * A null contract address or slug leaves that query parameter out of the request; offset and
     * limit page the results.
     */
    @GET("user/assets")
    suspend fun getUserAssets(
        @Query("owner") owner: String,
        @Query("asset_contract_address") assetContractAddress: String?,
        @Query("collection_slug") collectionSlug: String?,
        @Query("order_direction") order_direction: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): AssetsResponse

    @GET("eth/collection/{contractAddress}/asset/{tokenId}")
    suspend fun getAsset(
        @Path("contractAddress") contractAddress: String,
        @Path("tokenId") tokenId: String,
    ): AssetResponse

    /**
     * This path takes a collection slug, whereas getAsset takes a contract address.
     */
    @GET("eth/collection/{collectionSlug}/asset/{tokenId}/value")
    suspend fun getEstimatedValue(
        @Path("collectionSlug") collectionSlug: String,
        @Path("tokenId") tokenId: String,
    ): EstimatedValueResponse

    /**
     * Returns nothing on success; a non-2xx response throws an HttpException.
     */
    @POST("user/estimated-value-feedback")
    suspend fun postEstimatedValueFeedback(@Body body: EstimatedValueFeedbackRequest)
}

typealias AssetsRemoteDataSource = AssetApi
