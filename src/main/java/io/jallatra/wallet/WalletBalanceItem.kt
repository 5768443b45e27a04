package io.jallatra.wallet

/**
 * The balance of one wallet: its total in ETH ([value]) and its token balances ([assets]).
 */
data class WalletBalanceItem(
    val address: String,
    val value: Double?,
    val assets: List<TokenBalanceItem>,
) {
    /** Same as [assets]. */
    val balances: List<TokenBalanceItem> get() = assets
}

/**
 * One token balance of a wallet; [currency] is [ETH], [WETH] or 0 for any other token.
 */
data class TokenBalanceItem(
    val currency: Int,
    val balance: Double?,
) {
    /** Whether this is wrapped ETH. */
    fun isWeth(): Boolean = currency == WETH

    /** Same as [isWeth]. */
    fun isOwned(): Boolean = isWeth()

    companion object {
        const val ETH = 1
        const val WETH = 2

        /** The currency code of the token [symbol]. */
        fun currencyOf(symbol: String): Int = when (symbol.uppercase()) {
            "ETH" -> ETH
            "WETH" -> WETH
            else -> 0
        }
    }
}
