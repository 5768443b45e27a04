/*
 * Moshi model of an account's state: its id, wallets, settings, hidden collections, profile and
 * collection alert opt-outs.
 */
package io.jallatra.account.data.model

import io.jallatra.collections.data.model.remote.AccountCollectionResponse
import io.jallatra.settings.data.model.SettingsResponse
import io.jallatra.wallet.data.model.WalletResponse
import com.squareup.moshi.JsonClass

/**
 * hiddenCollections and profile may be null, while collectionAlertOptOuts falls back to an empty
 * list when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class AccountStateData(
    val accountId: String,
    val wallets: List<WalletResponse>,
    val hiddenCollections: List<AccountCollectionResponse>?,
    val settings: SettingsResponse,
    val profile: ProfileResponse?,
    val collectionAlertOptOuts: List<AccountCollectionResponse> = listOf(),
)
