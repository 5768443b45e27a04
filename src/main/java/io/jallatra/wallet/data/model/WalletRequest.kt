package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletRequest(
    val wallets: List<Wallet>,
) {
    /**
     * Every field except address has a default, so a JSON object carrying only "address" still
     * deserializes.
     */
    @JsonClass(generateAdapter = true)
    data class Wallet(
        val address: String,
        val label: String? = null,
        val isProvenOwnership: Boolean? = null,
        val isHidden: Boolean? = null,
        val isAlertEnabled: Boolean? = null,
        val isOwnedCollectionAlertsEnabled: Boolean? = null,
    )
}
