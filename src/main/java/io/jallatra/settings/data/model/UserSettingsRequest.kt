/*
 * Request body that sends all four settings under a settings key. Every field is non-null, so the
 * adapters require each one.
 */
package io.jallatra.settings.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsRequest(
    val settings: Settings,
) {
    @JsonClass(generateAdapter = true)
    data class Settings(
        val displayValueAs: String,
        val isHidingLikelySpam: Boolean,
        val isWalletAlertEnabled: Boolean,
        val isOwnedCollectionAlertsEnabled: Boolean,
    )
}
