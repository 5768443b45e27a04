package app.settings

import settings.UserSettings

/**
 * The user's settings: kept on the device and synced with the settings stored per install on the
 * server. The token is the install id the backend knows this user by.
 */
interface SettingsRemoteSource {

    suspend fun getUserSettings(): UserSettings

    suspend fun saveUserSettings(settings: UserSettings)

    /** Saves [settings] here and on the server; a failed update restores the previous ones. */
    suspend fun updateUserSettings(settings: UserSettings, token: String?)

    /** Merges the server's settings into the local ones and pushes the result back if it differs. */
    suspend fun syncUserSettings(token: String?)
}
