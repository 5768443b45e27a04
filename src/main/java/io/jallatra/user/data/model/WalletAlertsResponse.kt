/*
 * Models the wallet alerts reply: a required data object holding an optional global flag and a
 * list of wallets, each with its own id, address and alert flag; the flag defaults to null and the
 * list to empty.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletAlertsResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val isEnabled: Boolean? = null,
        val wallets: List<Wallet> = emptyList()
    ) {
        @JsonClass(generateAdapter = true)
        data class Wallet(
            val id: String,
            val address: String,
            val isAlertEnabled: Boolean
        )
    }
}
