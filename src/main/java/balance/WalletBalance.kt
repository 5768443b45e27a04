package balance

/**
 * A row of `balances`: the joined wallet key [owners] under which the rows of `wallet_balances` and
 * `total_balances` of one sync are stored.
 */
data class WalletBalance(
    @JvmField val owners: String,
)
