package wallet

import entity.TokenBalance
import entity.CollectionBalance
import io.jallatra.wallet.data.model.BalanceResponse
import io.jallatra.wallet.TokenBalanceItem
import io.jallatra.wallet.WalletBalance
import io.jallatra.wallet.WalletBalanceItem

public object BalanceMapper {
    public fun BalanceResponse.Total.toBalance(symbol: String, name: String?): TokenBalance {
        // A missing name falls back to symbol, and the final flag marks that case.
        return TokenBalance(symbol, name ?: symbol, chain, Conversions.convert(balance), name == null)
    }

    /**
     * The balances stored under the joined wallet key [owners]: the aggregated total, and for each
     * wallet its total and its token balances, in the order the totals were stored.
     */
    public fun toWalletBalance(
        owners: String,
        totals: List<TokenBalance>,
        balances: List<CollectionBalance>
    ): WalletBalance {
        val stored = totals.filter { it.owners == owners }
        val tokens = balances.filter { it.owners == owners }
        return WalletBalance(
            totalBalance = stored.firstOrNull { it.isAggregatedTotal }?.balance,
            walletBalances = stored.filterNot { it.isAggregatedTotal }.map { total ->
                WalletBalanceItem(
                    address = total.owner,
                    value = total.balance,
                    assets = tokens.filter { it.owner == total.owner }.map {
                        TokenBalanceItem(TokenBalanceItem.currencyOf(it.symbol), it.balance)
                    }
                )
            }
        )
    }
}

// Balance amounts arrive as text; text that is not a number gives null.
private object Conversions {
    fun convert(value: String): Double? = value.toDoubleOrNull()
}
