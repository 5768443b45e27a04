/*
 * Holds the settings as read from the server; every field is nullable, so a missing or null key
 * still parses.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponse(
    val displayValueAs: String?,
    val isHidingLikelySpam: Boolean?,
    val isWalletAlertEnabled: Boolean?,
    val isOwnedCollectionAlertsEnabled: Boolean?,
)
