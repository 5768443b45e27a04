package app.settings.jobs

import io.jallatra.settings.ui.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores the up-only mode the user switched to; the settings state follows the stored value. */
class UpOnlyModeUpdateContinuation(
    private val model: SettingsViewModel,
    private val isUpOnly: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.preferenceStore.put("up-only-mode", isUpOnly)
    }
}
