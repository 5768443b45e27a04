package display

/**
 * The currency the portfolio summary is read in: ETH, or the fiat currency the ETH price is quoted
 * in.
 */
enum class CurrencyMode {
    ETH,
    FIAT,
}
