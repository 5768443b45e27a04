package wallet

import entity.TokenBalance
import io.Conversions
import io.jallatra.wallet.data.model.BalanceResponse

public object BalanceMapper {
    public fun BalanceResponse.Total.toBalance(symbol: String, name: String?): TokenBalance {
        // A missing name falls back to symbol, and the final flag marks that case.
        return TokenBalance(symbol, name ?: symbol, chain, Conversions.convert(balance), name == null)
    }
}
