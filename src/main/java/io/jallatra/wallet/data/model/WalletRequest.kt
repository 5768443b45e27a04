/*
 * Request body listing wallets to send, each with an address and optional settings that default to
 * null.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletRequest(
    val wallets: List<Wallet>,
) {
    /**
     * Moshi finds WalletRequest_WalletJsonAdapter for this type by name, and fields left out of
     * the JSON take the null defaults below.
     */
    @JsonClass(generateAdapter = true)
    data class Wallet(
        val address: String,
        val label: String? = null,
        val isProvenOwnership: Boolean? = null,
        val isHidden: Boolean? = null,
        val isAlertEnabled: Boolean? = null,
        val isOwnedCollectionAlertsEnabled: Boolean? = null,
    ) {
        /**
         * Each parameter maps to one field. walletAlias and owned have no default, so callers must
         * pass them even when null, while the other three fall back to null.
         */
        companion object {
            /**
             * A request wallet under the names the wallet repository builds it with.
             */
            operator fun invoke(
                walletAddress: String,
                walletAlias: String?,
                owned: Boolean?,
                hidden: Boolean? = null,
                alert: Boolean? = null,
                ownedAlert: Boolean? = null,
            ): Wallet = Wallet(
                address = walletAddress,
                label = walletAlias,
                isProvenOwnership = owned,
                isHidden = hidden,
                isAlertEnabled = alert,
                isOwnedCollectionAlertsEnabled = ownedAlert,
            )
        }
    }
}
