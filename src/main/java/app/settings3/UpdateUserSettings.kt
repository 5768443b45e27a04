package app.settings3

import app.core.MergedCalls as f4_2
import app.core.MergedCalls as s_2
import ad.f_2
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
        // Captured before the local save so a failed update can restore exactly what was stored
        // before.
        val originalValue = repository.getUserSettings()
        try {
            // The new settings are stored locally first; the remote result is applied afterwards.
            repository.saveUserSettings(settings)
            // Null server fields fall back to PER_ITEM and true, and an unrecognised label falls
            // back to PER_ITEM.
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
                    // Skips a second write when the server echoed the same values back.
                    if (updatedSettings != settings) {
                        repository.saveUserSettings(updatedSettings)
                    }
                }
        } catch (e: Exception) {
            // report the failure to the log and to the crash reporter
            val logger = bp.c_2.b
            if (logger.a(bp.b_2.ERROR)) {
                logger.b(
                    bp.b_2.ERROR,
                    f4_2.v0(scope),
                    "Failed to update user settings for install id: $installId. Reverting\n${ac.b_2.h(e)}"
                )
            }
            val reporter = s_2.x()
            // The tag is cleared in finally, even if a report call throws.
            try {
                reporter.c("tag", f_2.G(scope))
                reporter.a("Failed to update user settings for install id: $installId. Reverting")
                reporter.b(e)
            } finally {
                reporter.c("tag", "")
            }
            // Any exception, including a cancellation or a failed second save, restores the
            // snapshot, then rethrows so the caller still sees the failure.
            repository.saveUserSettings(originalValue)
            throw e
        }
    }
}
