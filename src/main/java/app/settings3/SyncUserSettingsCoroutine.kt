package app.settings3

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import logging.LogTags
import app.settings2.toSettings
import io.jallatra.settings.data.model.SettingsResponse
import io.jallatra.settings.data.model.UserSettingsRequest
import kotlinx.coroutines.withContext

internal suspend fun syncUserSettings(
    settingsRepository: DefaultSettingsRepository,
    remoteSettings: SettingsResponse?,
    installId: String
) {
    // Local reads and writes and remote calls all run on the repository's dispatcher.
    withContext(settingsRepository.dispatcher) {
        try {
            // Passing remoteSettings skips the fetch.
            val remote = remoteSettings ?: settingsRepository.remoteSource.fetchSettings(installId).data.settings
            val local = settingsRepository.getUserSettings()

            // Server values win; local values fill only the fields the server left null.
            val newSettings = settingsRepository.toUserSettings(remote, local)
            // Saved locally before the push, so a failed update still leaves the merged values
            // stored.
            settingsRepository.saveUserSettings(newSettings)

            // Pushes only when merging changed something compared with the server's own settings.
            if (newSettings != remote.toSettings()) {
                settingsRepository.remoteSource.updateSettings(
                    installId = installId,
                    params = UserSettingsRequest(
                        settings = UserSettingsRequest.Settings(
                            displayValueAs = newSettings.displayValue.label,
                            hideLikelySpam = newSettings.shouldHideSpam,
                            isWalletAlertEnabled = newSettings.isWalletAlertsEnabled,
                            isOwnedCollectionAlertsEnabled = newSettings.isOwnedCollectionAlertsEnabled,
                        )
                    )
                )
            }
        } catch (e: Exception) {
            val priority = bp.b_2.ERROR
            val logger = bp.c_2.a_2.b
            if (logger.a(priority)) {
                logger.b(
                    priority,
                    f4_2.v0(this),
                    "Failed to sync user settings :( Install id: $installId\n${ac.b_2.h(e)}"
                )
            }
            // Report to the crash log with a temporary "tag" key that is cleared afterwards
            val crashLog = s_2.x()
            try {
                crashLog.c("tag", LogTags.tagOf(this))
                crashLog.a("Failed to sync user settings :( Install id: $installId")
                crashLog.b(e)
            } finally {
                crashLog.c("tag", "")
            }
            // Rethrown after logging so callers still see the failure.
            throw e
        }
    }
}
