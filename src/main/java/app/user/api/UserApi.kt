/*
 * Declares the Retrofit endpoints for logging in, registering push tokens, invites, the waitlist,
 * wallet alerts and linking an install to a magic link account. Most methods are form encoded and
 * send their arguments as body fields; reads use query or path values instead.
 */
package app.user.api

import io.jallatra.user.data.model.AssociateResponse
import io.jallatra.user.data.model.InvitesResponse
import io.jallatra.user.data.model.LoginResponse
import io.jallatra.user.data.model.WalletAlertsResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * The clientToken argument is sent under the field name userId, alongside the signed message
     * and its signature.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("userId") clientToken: String,
        @Field("message") message: String,
        @Field("signature") signature: String,
        @Field("walletAddress") walletAddress: String
    ): LoginResponse

    /**
     * Returns Response so a failed registration shows up as a status code rather than a thrown
     * exception.
     */
    @FormUrlEncoded
    @POST("user/token")
    suspend fun registerPushToken(
        @Field("userId") userId: String,
        @Field("token") token: String,
        @Field("deviceType") deviceType: String
    ): Response<Unit>

    @FormUrlEncoded
    @POST("user/waitlist")
    suspend fun joinWaitlist(
        @Field("clientToken") clientToken: String,
        @Field("wallet") wallet: String,
        @Field("email") email: String
    ): Unit

    /**
     * The boolean is written into the query as true or false.
     */
    @GET("user/invites")
    suspend fun fetchInvites(
        @Query("clientToken") clientToken: String,
        @Query("includeAllInvites") includeAllInvites: Boolean
    ): InvitesResponse

    /**
     * The destinationWallet argument goes out under the field name destination.
     */
    @FormUrlEncoded
    @POST("user/invite")
    suspend fun sendInvite(
        @Field("clientToken") clientToken: String,
        @Field("destination") destinationWallet: String
    ): InvitesResponse

    /**
     * Reads status with the account id in the path, while the enable and disable calls below send
     * it as a form field.
     */
    @GET("user/wallet-alerts/{accountId}/status")
    suspend fun fetchWalletAlertsStatus(
        @Path("accountId") accountId: String
    ): WalletAlertsResponse

    @FormUrlEncoded
    @POST("user/wallet-alerts/enable")
    suspend fun enableWalletAlerts(
        @Field("accountId") accountId: String
    ): Unit

    @FormUrlEncoded
    @POST("user/wallet-alerts/disable")
    suspend fun disableWalletAlerts(
        @Field("accountId") accountId: String
    ): Unit

    /**
     * The per wallet toggles return the resulting alert status, unlike the account wide toggles
     * above, which return Unit.
     */
    @FormUrlEncoded
    @POST("user/wallet-alerts/wallets/enable")
    suspend fun enableWalletAlertsForWallet(
        @Field("accountId") accountId: String,
        @Field("walletAddress") walletAddress: String
    ): WalletAlertsResponse

    @FormUrlEncoded
    @POST("user/wallet-alerts/wallets/disable")
    suspend fun disableWalletAlertsForWallet(
        @Field("accountId") accountId: String,
        @Field("walletAddress") walletAddress: String
    ): WalletAlertsResponse

    /**
     * Sends the install id together with the magic link token so the server can tie them together.
     */
    @FormUrlEncoded
    @POST("user/auth/associate")
    suspend fun associateMagicLink(
        @Field("installId") installId: String,
        @Field("magicLinkDidToken") magicLinkDidToken: String
    ): AssociateResponse

    @FormUrlEncoded
    @POST("user/auth/disassociate")
    suspend fun disassociateInstall(
        @Field("installId") installId: String
    ): Unit
}
