package price.api

import retrofit2.http.GET
import retrofit2.http.Query

interface PriceApi {

    /**
     * ETH is fixed in the URL; only the tsyms value varies per call.
     * The path is relative to the price client's base URL: GET {base}/data/price?fsym=ETH&tsyms=...
     */
    @GET("data/price?fsym=ETH")
    suspend fun fetchPricesInFiat(
        @Query("tsyms") fiat: String,
    ): Map<String, Double>
}

typealias PriceRemoteDataSource = PriceApi
