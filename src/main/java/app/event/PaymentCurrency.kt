package app.event

/**
 * The token an event was paid in, named by its symbol as the marketplace sends it.
 */
enum class PaymentCurrency {
    ETH,
    WETH,
}
