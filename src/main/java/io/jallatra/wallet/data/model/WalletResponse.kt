package io.jallatra.wallet.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Address and created_at are required. The other fields have no defaults, so an absent key reaches
 * the constructor as null.
 */
@JsonClass(generateAdapter = true)
data class WalletResponse(
    val address: String,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    val label: String?,
    val isHidden: Boolean?,
    val isProvenOwnership: Boolean?,
    val isAlertEnabled: Boolean?,
    val isOwnedCollectionAlertsEnabled: Boolean?,
)
