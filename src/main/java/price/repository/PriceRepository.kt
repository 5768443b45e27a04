package price.repository

/**
 * Prices of crypto currencies in fiat money.
 */
interface PriceRepository {
    /** The price of one ETH in [fiatSymbol] (e.g. "USD"). */
    suspend fun getEthPrice(fiatSymbol: String): Double
}
