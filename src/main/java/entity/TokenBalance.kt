package entity

/**
 * A row of `total_balances`: one chain total for [owner], stored under the joined wallet key [owners].
 */
data class TokenBalance(
    @JvmField val owners: String,
    @JvmField val owner: String,
    @JvmField val chain: String,
    @JvmField val balance: Double?,
    @JvmField val isAggregatedTotal: Boolean,
)
