/*
 * Converts a settings response into UserSettings, taking each field from the response and from the
 * baseline wherever that field is null.
 */
package app.settings2

import settings.DisplayMode
import settings.UserSettings

// --- Mapping helpers ---

fun io.jallatra.settings.data.model.SettingsResponse.toSettings(): UserSettings {
  val defaults = UserSettings(DisplayMode.PER_ITEM, true, true, true) // baseline
  // A displayValueAs that matches no DisplayMode label also falls back to the baseline display
  // mode.
  return UserSettings(
    displayValue = displayValueAs?.let { current -> DisplayMode.values().find { it.label == current } } ?: defaults.displayValue,
    shouldHideSpam = isHidingLikelySpam ?: defaults.shouldHideSpam,
    isWalletAlertsEnabled = isWalletAlertEnabled ?: defaults.isWalletAlertsEnabled,
    isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled ?: defaults.isOwnedCollectionAlertsEnabled
  )
}
