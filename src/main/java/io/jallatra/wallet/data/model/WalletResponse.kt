package io.jallatra.wallet.data.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Address and created_at are required. The other fields have no defaults, so an absent key reaches
 * the constructor as null.
 */
@JsonClass(generateAdapter = true)
data class WalletResponse(
    val address: String,
    val created_at: OffsetDateTime,
    val label: String?,
    val isHidden: Boolean?,
    val isProvenOwnership: Boolean?,
    val isAlertEnabled: Boolean?,
    val isOwnedCollectionAlertsEnabled: Boolean?,
)
{
    // camelCase names for the JSON-named properties, as the app's mappers read them.
    val createdAt get() = created_at
}
