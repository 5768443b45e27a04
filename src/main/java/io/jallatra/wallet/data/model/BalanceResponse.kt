/*
 * Declares the balance payload: per-chain totals, plus each owner's own totals and per-token
 * balances, with every amount kept as a string. No property is nullable or defaulted, so the
 * adapters require every key.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceResponse(
    val totals: List<Total>,
    val wallets: List<Wallet>
) {
    @JsonClass(generateAdapter = true)
    data class Total(
        val chain: String,
        val balance: String
    )

    @JsonClass(generateAdapter = true)
    data class Wallet(
        val owner: String,
        val totals: List<Total>,
        val balances: List<Balance>
    ) {
        @JsonClass(generateAdapter = true)
        data class Balance(
            val balance: String,
            val chain: String,
            val name: String,
            val symbol: String
        )
    }
}
