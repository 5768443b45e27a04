/*
 * Merges the server's user settings with the local ones on the repository's dispatcher. The merge
 * prefers server values and falls back to locally stored ones. The result is saved locally and
 * sent back only when it differs from the server's. Any exception is logged through logcat and
 * Crashlytics and then rethrown. The private extensions at the end map the short call names onto
 * logcat and Crashlytics methods.
 */
package app.settings3

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import app.settings2.toSettings
import io.jallatra.settings.data.model.SettingsResponse
import io.jallatra.settings.data.model.UserSettingsRequest
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logging.instance

internal suspend fun syncUserSettings(
    settingsRepository: DefaultSettingsRepository,
    remoteSettings: SettingsResponse?,
    installId: String
) {
    withContext(settingsRepository.dispatcher) {
        try {
            // Uses the caller's remoteSettings when given; otherwise fetches them by install id.
            val remote = remoteSettings ?: settingsRepository.remoteSource.fetchSettings(installId).data.settings
            val local = settingsRepository.getUserSettings()

            val newSettings = settingsRepository.toUserSettings(remote, local)
            settingsRepository.saveUserSettings(newSettings)

            // The update is sent only when the merge differs from the server's settings as
            // converted by toSettings. An in-sync state makes no server write.
            if (newSettings != remote.toSettings()) {
                settingsRepository.remoteSource.updateSettings(
                    installId = installId,
                    params = UserSettingsRequest(
                        settings = UserSettingsRequest.Settings(
                            displayValueAs = newSettings.displayValue.label,
                            isHidingLikelySpam = newSettings.shouldHideSpam,
                            isWalletAlertEnabled = newSettings.isWalletAlertsEnabled,
                            isOwnedCollectionAlertsEnabled = newSettings.isOwnedCollectionAlertsEnabled,
                        )
                    )
                )
            }
        } catch (e: Exception) {
            val priority = LogPriority.ERROR
            val logger = LogcatLogger.instance
            // The message is only built and logged when ERROR priority is loggable.
            if (logger.a(priority)) {
                logger.b(
                    priority,
                    f4_2.v0(this),
                    "Failed to sync user settings :( Install id: $installId\n${e.asLog()}"
                )
            }
            // Report to the crash log with a temporary "tag" key that is cleared afterwards
            val crashLog = s_2.x()
            try {
                crashLog.c("tag", LogTags.tagOf(this))
                crashLog.a("Failed to sync user settings :( Install id: $installId")
                crashLog.b(e)
            } finally {
                // The finally resets "tag" even if recording throws, so later reports don't carry
                // this value.
                crashLog.c("tag", "")
            }
            // Rethrowing passes the failure on to the caller after it is reported.
            throw e
        }
    }
}

// The logger and crash-reporter calls above, on the real logcat and Crashlytics APIs.
private fun LogcatLogger.a(priority: LogPriority): Boolean = isLoggable(priority)
private fun LogcatLogger.b(priority: LogPriority, tag: String, message: String) = log(priority, tag, message)
private fun FirebaseCrashlytics.c(key: String, value: String) = setCustomKey(key, value)
private fun FirebaseCrashlytics.a(message: String) = log(message)
private fun FirebaseCrashlytics.b(error: Throwable) = recordException(error)
