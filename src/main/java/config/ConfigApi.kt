package config

import http.Get
import http.Query
import io.jallatra.config.data.model.ConfigResponse

interface ConfigApi {
    /**
     * Each argument is sent as a query parameter, and platform goes out under the name os.
     */
    @Get("https://config.app.example/v1")
    suspend fun fetchConfig(
        @Query("installId") installId: String,
        @Query("accountId") accountId: String,
        @Query("environment") environment: String,
        @Query("os") platform: String,
    ): ConfigResponse
}
