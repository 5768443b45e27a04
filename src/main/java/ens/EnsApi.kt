/*
 * Declares two GET calls that put an ENS name or an address into the path and return an
 * EnsResponse.
 */
package ens

import retrofit2.http.GET
import retrofit2.http.Path
import io.jallatra.ens.data.model.EnsResponse

interface EnsApi {
    @GET("eth/ens/address/{ens}")
    suspend fun resolveAddress(
        @Path("ens") ens: String,
    ): EnsResponse

    @GET("eth/ens/lookup/{address}")
    suspend fun lookupName(
        @Path("address") address: String,
    ): EnsResponse
}
