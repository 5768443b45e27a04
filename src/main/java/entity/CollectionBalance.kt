package entity

/**
 * A row of `wallet_balances`: one token balance of [owner], stored under the joined wallet key [owners].
 */
data class CollectionBalance(
    @JvmField val owners: String,
    @JvmField val owner: String,
    @JvmField val balance: Double?,
    @JvmField val chain: String,
    @JvmField val name: String,
    @JvmField val symbol: String,
)
