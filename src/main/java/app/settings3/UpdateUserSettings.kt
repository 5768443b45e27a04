/*
 * Applies new user settings optimistically: it saves them locally, sends them to the remote source
 * for the install id, then stores the server's version if it differs. Any exception during the
 * save or the remote call is logged and recorded to the crash reporter under a tag. The earlier
 * local settings are then restored and the exception is rethrown to the caller.
 */
package app.settings3

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logging.LogTags as f_2
import logging.instance
import io.jallatra.settings.data.model.UserSettingsRequest
import kotlinx.coroutines.CoroutineScope
import settings.DisplayMode
import settings.UserSettings

class UpdateUserSettings(
    private val repository: DefaultSettingsRepository,
    private val settings: UserSettings,
    private val installId: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Read before the try, so a failure here propagates with nothing saved and nothing to
        // revert.
        val originalValue = repository.getUserSettings()
        try {
            // Saved before the request, so the local store already holds the new values while the
            // call runs.
            repository.saveUserSettings(settings)
            repository.remoteSource.updateUserSettings(
                installId = installId,
                request = UserSettingsRequest(
                    settings = UserSettingsRequest.Settings(
                        displayValueAs = settings.displayValue.label,
                        isHidingLikelySpam = settings.shouldHideSpam,
                        isWalletAlertEnabled = settings.isWalletAlertsEnabled,
                        isOwnedCollectionAlertsEnabled = settings.isOwnedCollectionAlertsEnabled
                    )
                )
            ).data.settings
                .let { response ->
                    val updatedSettings = UserSettings(
                        displayValue = response.displayValueAs?.let { mode ->
                            DisplayMode.values().firstOrNull { it.label == mode }
                        } ?: DisplayMode.PER_ITEM,
                        shouldHideSpam = response.isHidingLikelySpam ?: true,
                        isWalletAlertsEnabled = response.isWalletAlertEnabled ?: true,
                        isOwnedCollectionAlertsEnabled = response.isOwnedCollectionAlertsEnabled ?: true
                    )
                    // The response is rebuilt with defaults for absent fields: PER_ITEM for a
                    // missing or unknown label, and true for each flag. It is saved only when it
                    // differs; for example, a response lacking isHidingLikelySpam replaces a sent
                    // false with true.
                    if (updatedSettings != settings) {
                        repository.saveUserSettings(updatedSettings)
                    }
                }
        } catch (e: Exception) {
            // report the failure to the log and to the crash reporter
            val logger = LogcatLogger.instance
            // The message is built and logged only when ERROR priority is loggable.
            if (logger.a(LogPriority.ERROR)) {
                logger.b(
                    LogPriority.ERROR,
                    f4_2.v0(scope),
                    "Failed to update user settings for install id: $installId. Reverting\n${e.asLog()}"
                )
            }
            val reporter = s_2.x()
            try {
                // This key is set only for this report and is overwritten in finally, even if
                // recording throws.
                reporter.c("tag", f_2.G(scope))
                reporter.a("Failed to update user settings for install id: $installId. Reverting")
                reporter.b(e)
            } finally {
                reporter.c("tag", "")
            }
            // Restores the settings read at the start, then rethrows so the caller still sees the
            // failure.
            repository.saveUserSettings(originalValue)
            throw e
        }
    }
}

// The logger, tag and crash-reporter calls above, on the real logcat and Crashlytics APIs.
private fun LogcatLogger.a(priority: LogPriority): Boolean = isLoggable(priority)
private fun LogcatLogger.b(priority: LogPriority, tag: String, message: String) = log(priority, tag, message)
/**
 * The tag comes from tagOf on the given owner, which here is the coroutine scope.
 */
private fun f_2.G(owner: Any): String = tagOf(owner)
private fun FirebaseCrashlytics.c(key: String, value: String) = setCustomKey(key, value)
private fun FirebaseCrashlytics.a(message: String) = log(message)
private fun FirebaseCrashlytics.b(error: Throwable) = recordException(error)
