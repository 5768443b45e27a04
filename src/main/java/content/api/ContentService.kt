/*
 * Declares suspending Retrofit endpoints under content/v1 for liking content, loading discover
 * content for wallets from a start date, and paging a collection's content by cursor.
 */
package content.api

import io.jallatra.content.data.model.CollectionContentResponse
import io.jallatra.content.data.model.DiscoverResponse
import io.jallatra.content.data.model.LikeContentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentService {

    /**
     * Returns nothing, so only the HTTP outcome matters, and Retrofit throws on a non-2xx
     * response.
     */
    @POST("content/v1/like")
    suspend fun likeContent(@Body request: LikeContentRequest)

    /**
     * Retrofit sends one wallets query parameter per list element.
     */
    @GET("content/v1/discover")
    suspend fun discover(
        @Query("startDate") startDate: String,
        @Query("wallets") wallets: List<String>,
        @Query("installId") installId: String,
    ): DiscoverResponse

    /**
     * A null cursor (the first page) is left out of the query.
     */
    @GET("content/v1/collections/{collectionId}")
    suspend fun getCollectionContent(
        @Path("collectionId") collectionId: String,
        @Query("installId") installId: String,
        @Query("cursor") cursor: String?,
    ): CollectionContentResponse
}

/**
 * Lets callers name the service as a remote data source without adding behavior.
 */
typealias ContentRemoteDataSource = ContentService
