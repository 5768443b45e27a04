package price.api

import wr.f_2
import wr.t_2

interface PriceApi {

    /**
     * ETH is fixed in the URL; only the tsyms value varies per call.
     */
    @f_2("https://min-api.cryptocompare.com/data/price?fsym=ETH")
    suspend fun fetchPricesInFiat(
        @t_2("tsyms") fiat: String,
    ): Map<String, Double>
}
