/*
 * Logs a debug line when debug output is enabled, then fetches the user's ID token and hands it to
 * the remote source's sync call.
 */
package settings.usecase

import app.core.MergedCalls as f4_2
import app.settings.SettingsRemoteSource
import app.settings3.DefaultSettingsRepository
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import user.UserRepository

/**
 * Use case that syncs the user's settings using the current user's ID token.
 */
class UserSettingsSyncUseCase(
    remoteSource: DefaultSettingsRepository,
    private val userRepository: UserRepository,
) {
    private val remoteSource: SettingsRemoteSource = remoteSource

    suspend operator fun invoke() {
        val priority = LogLevel.DEBUG
        val logger = Logger.instance
        // Checking `isLoggable` first skips building the tag and message when debug logging is
        // off.
        if (logger.isLoggable(priority)) {
            logger.log(priority, f4_2.v0(this), "[SYNC] Syncing user settings...")
        }
        // A null token is not rejected here but forwarded unchanged to the sync call.
        val idToken: String? = userRepository.getIdToken()
        remoteSource.syncUserSettings(idToken)
    }
}
