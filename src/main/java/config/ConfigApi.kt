package config

import retrofit2.http.GET
import retrofit2.http.Query
import io.jallatra.config.data.model.ConfigResponse

interface ConfigApi {
    /**
     * Each argument is sent as a query parameter, and platform goes out under the name os.
     * A null accountId or environment is left out of the query.
     * The path is relative to the config client's base URL: GET {base}/v1.
     */
    @GET("v1")
    suspend fun fetchConfig(
        @Query("installId") installId: String,
        @Query("accountId") accountId: String?,
        @Query("environment") environment: String?,
        @Query("os") platform: String,
    ): ConfigResponse
}
