/*
 * Reads and writes user settings across two local stores and merges server responses into them.
 * getUserSettings starts from defaults (per-item display, spam hidden, both alerts on) and
 * overlays stored values. saveUserSettings writes the same four values under the keys
 * getUserSettings reads from userStorage and the Boolean keys in localSource.preferences.
 * toUserSettings lays a server response over a fallback. Update and sync delegate to
 * UpdateUserSettings and syncUserSettings in this package, using the install id when the token is
 * null.
 */
package app.settings3

import app.invites2.UserStorage
import app.settings.SettingsRemoteSource
import preferences.HiddenCollectionsStore
import app.settings.remote.SettingsApi
import io.jallatra.settings.data.model.SettingsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import settings.DisplayMode
import settings.UserSettings

class DefaultSettingsRepository(
    val remoteSource: SettingsApi,
    val localSource: HiddenCollectionsStore,
    val userStorage: UserStorage,
    val dispatcher: CoroutineDispatcher
) : SettingsRemoteSource {

    override suspend fun getUserSettings(): UserSettings {
        val userSettings = UserSettings(
            displayValue = DisplayMode.PER_ITEM,
            shouldHideSpam = true,
            isWalletAlertsEnabled = true,
            isOwnedCollectionAlertsEnabled = true,
        )
        val displayTotalValue = localSource.displayTotalValue().first()
        // Only a stored true maps to "total"; false or null gives "perItem". If no DisplayMode
        // carries the label, PER_ITEM stays.
        val displayLabel = if (displayTotalValue == true) "total" else "perItem"
        return userSettings.copy(
            displayValue = DisplayMode.values().firstOrNull { it.label == displayLabel }
                ?: userSettings.displayValue,
            shouldHideSpam = localSource.hideSpam().first() ?: userSettings.shouldHideSpam,
            isWalletAlertsEnabled = userStorage.getBoolean(
                "wallet_alert",
                defaultValue = userSettings.isWalletAlertsEnabled
            ),
            isOwnedCollectionAlertsEnabled = userStorage.getBoolean(
                "owned_collection_alert",
                defaultValue = userSettings.isOwnedCollectionAlertsEnabled
            ),
        )
    }

    override suspend fun saveUserSettings(settings: UserSettings) {
        // The display mode is saved as a Boolean that is true only for TOTAL, so every other mode
        // is saved as false.
        localSource.preferences.put(
            "display-total-value",
            settings.displayValue == DisplayMode.TOTAL
        )
        localSource.preferences.put("hide-spam", settings.shouldHideSpam)

        userStorage.setBoolean("wallet_alert", settings.isWalletAlertsEnabled)
        userStorage.setBoolean("owned_collection_alert", settings.isOwnedCollectionAlertsEnabled)
    }

    fun toUserSettings(response: SettingsResponse, default: UserSettings): UserSettings {
        // Each field takes the server value when present. A null or unknown displayValueAs label,
        // such as "x", keeps default.displayValue.
        val displayValue = response.displayValueAs
            ?.let { label -> DisplayMode.values().firstOrNull { it.label == label } }
            ?: default.displayValue
        return UserSettings(
            displayValue = displayValue,
            shouldHideSpam = response.isHidingLikelySpam ?: default.shouldHideSpam,
            isWalletAlertsEnabled = response.isWalletAlertEnabled ?: default.isWalletAlertsEnabled,
            isOwnedCollectionAlertsEnabled = response.isOwnedCollectionAlertsEnabled
                ?: default.isOwnedCollectionAlertsEnabled,
        )
    }

    override suspend fun updateUserSettings(settings: UserSettings, token: String?) = coroutineScope {
        // UpdateUserSettings is built, then invoked with coroutineScope's own scope.
        // coroutineScope returns only after any children launched there complete.
        UpdateUserSettings(this@DefaultSettingsRepository, settings, token ?: userStorage.getInstallId())(this)
    }

    /**
     * Passing null remoteSettings makes the sync fetch the settings from the server.
     */
    override suspend fun syncUserSettings(token: String?) =
        app.settings3.syncUserSettings(this, null, token ?: userStorage.getInstallId())

    /** Syncs with [remoteSettings] when the caller already has the server's settings. */
    suspend fun syncUserSettings(remoteSettings: SettingsResponse?, installId: String) =
        app.settings3.syncUserSettings(this, remoteSettings, installId)
}
