/*
 * Builds a UserSettings from four separate flags: displayAsTotal set to true gives TOTAL and false
 * gives PER_ITEM, and the other three pass straight through.
 */
package app.settings3

import settings.DisplayMode
import settings.UserSettings

object UserSettingsCombiner {

    fun combine(
        displayAsTotal: Boolean,
        hideSpam: Boolean,
        walletAlerts: Boolean,
        ownedCollectionAlerts: Boolean
    ): UserSettings = UserSettings(
        displayValue = if (displayAsTotal) DisplayMode.TOTAL else DisplayMode.PER_ITEM,
        shouldHideSpam = hideSpam,
        isWalletAlertsEnabled = walletAlerts,
        isOwnedCollectionAlertsEnabled = ownedCollectionAlerts
    )
}
