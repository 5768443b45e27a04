package search.api

import io.jallatra.search.data.model.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    /**
     * Collections whose name or slug contains the query, under data.collections.
     */
    @GET("eth/collections/search")
    suspend fun search(
        @Query("query") query: String,
    ): SearchResponse
}
