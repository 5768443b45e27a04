package lj

import price.repository.PriceRepository as EthPriceSource

/**
 * The ETH price in fiat money, as the balance and portfolio screens ask for it.
 */
class PriceRepository(
    private val priceSource: EthPriceSource,
) {
    /** The price of one ETH in [fiatSymbol] (e.g. "USD"); throws when it cannot be fetched. */
    suspend fun fetchPrice(fiatSymbol: String): Double = priceSource.getEthPrice(fiatSymbol)
}
