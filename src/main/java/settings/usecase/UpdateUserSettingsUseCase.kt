/*
 * Reads the user's current settings from the remote source and overlays any non-null arguments on
 * them. It then sends the merged result back together with the user's ID token. The wallet-alerts
 * flag is always carried over unchanged.
 */
package settings.usecase

import app.settings.SettingsRemoteSource
import app.settings3.DefaultSettingsRepository
import user.UserRepository
import settings.DisplayMode
import settings.UserSettings

class UpdateUserSettingsUseCase(
    remoteSource: DefaultSettingsRepository,
    private val userRepository: UserRepository,
) {
    /**
     * The constructor's concrete repository is stored as the `SettingsRemoteSource` type, so only
     * that type's methods are used here.
     */
    private val remoteSource: SettingsRemoteSource = remoteSource

    /**
     * A null argument keeps the current value; for example, `invoke(shouldHideSpam = true)`
     * changes only the spam flag.
     */
    suspend operator fun invoke(
        shouldHideSpam: Boolean? = null,
        displayValue: DisplayMode? = null,
        isOwnedCollectionAlertsEnabled: Boolean? = null
    ) {
        val currentSettings: UserSettings = remoteSource.getUserSettings()
        val newSettings = UserSettings(
            shouldHideSpam = shouldHideSpam ?: currentSettings.shouldHideSpam,
            isWalletAlertsEnabled = currentSettings.isWalletAlertsEnabled,
            isOwnedCollectionAlertsEnabled = isOwnedCollectionAlertsEnabled ?: currentSettings.isOwnedCollectionAlertsEnabled,
            displayValue = displayValue ?: currentSettings.displayValue,
        )
        // The token may be null and is passed along as is.
        val idToken: String? = userRepository.getIdToken()
        remoteSource.updateUserSettings(settings = newSettings, token = idToken)
    }
}
