/*
 * Declares the account endpoints as suspend Retrofit calls, each resolved against the client's
 * base URL and converted into its response model. Username validation and the Twitter token
 * exchange send their one value as a form field. Claiming a username sends a request body object
 * instead.
 */
package account.api

import io.jallatra.account.data.model.AccountResponse
import io.jallatra.account.data.model.AuthorizeResponse
import io.jallatra.account.data.model.TokenResponse
import io.jallatra.account.data.model.UsernameClaimRequest
import io.jallatra.account.data.model.UsernameClaimResponse
import io.jallatra.account.data.model.UsernameValidateResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {

  @GET("account")
  suspend fun getAccount(): AccountResponse

  @GET("account/oauth/twitter/authorize")
  suspend fun getTwitterAuthorization(): AuthorizeResponse

  @FormUrlEncoded
  @POST("account/oauth/twitter/token")
  suspend fun exchangeTwitterToken(@Field("challenge") challenge: String): TokenResponse

  @FormUrlEncoded
  @POST("account/username/validate")
  suspend fun validateUsername(@Field("username") username: String): UsernameValidateResponse

  @POST("account/username/claim")
  suspend fun claimUsername(@Body requestBody: UsernameClaimRequest): UsernameClaimResponse
}
