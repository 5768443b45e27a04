package app.settings.remote

import io.jallatra.settings.data.model.SettingsDataResponse
import io.jallatra.settings.data.model.UserSettingsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit service for the settings stored per install. Each call answers with the stored
 * settings after it, under data.settings.
 */
interface SettingsApi {
    @GET("user/settings/{installId}")
    suspend fun fetchSettings(
        @Path("installId") installId: String,
    ): SettingsDataResponse

    @POST("user/settings/{installId}")
    suspend fun updateSettings(
        @Path("installId") installId: String,
        @Body params: UserSettingsRequest,
    ): SettingsDataResponse

    @PUT("user/settings/{installId}")
    suspend fun updateUserSettings(
        @Path("installId") installId: String,
        @Body request: UserSettingsRequest,
    ): SettingsDataResponse
}
