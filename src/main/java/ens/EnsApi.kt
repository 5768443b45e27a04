package ens

import http.Get
import http.Path
import io.jallatra.ens.data.model.EnsResponse

/**
 * These lookups run in opposite directions: name to address, and address back to name.
 */
interface EnsApi {
    @Get("eth/ens/address/{ens}")
    suspend fun resolveAddress(
        @Path("ens") ens: String,
    ): EnsResponse

    @Get("eth/ens/lookup/{address}")
    suspend fun lookupName(
        @Path("address") address: String,
    ): EnsResponse
}
