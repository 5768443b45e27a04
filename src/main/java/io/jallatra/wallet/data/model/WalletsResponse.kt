/*
 * Server list of wallets; the list itself may be null.
 */
package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletsResponse(
    val wallets: List<WalletResponse>?,
)
