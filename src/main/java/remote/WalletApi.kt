package remote

import io.jallatra.wallet.data.model.BalanceResponse
import io.jallatra.wallet.data.model.WalletRequest
import io.jallatra.wallet.data.model.WalletsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the user's wallets. Every wallet call answers with the user's whole wallet
 * list after the change; a null idToken or username is left out of the request.
 */
interface WalletApi {
    @GET("user/wallets/{userId}")
    suspend fun fetchWallets(
        @Path("userId") userId: String,
    ): WalletsResponse

    @POST("user/wallets/{userId}")
    suspend fun updateWallets(
        @Path("userId") userId: String,
        @Body body: WalletRequest,
    ): WalletsResponse

    @POST("account/wallets")
    suspend fun addWallets(
        @Header("Authorization") idToken: String?,
        @Body body: WalletRequest,
    ): WalletsResponse

    @HTTP(method = "DELETE", path = "account/wallets", hasBody = true)
    suspend fun removeWallets(
        @Query("username") username: String?,
        @Body body: WalletRequest,
    ): WalletsResponse

    /**
     * Each address becomes its own query pair, e.g. wallets=a&wallets=b.
     */
    @GET("eth/balances")
    suspend fun fetchBalances(
        @Query("wallets") wallets: List<String>,
    ): BalanceResponse
}
