package app.settings.jobs

import io.jallatra.settings.ui.SettingsViewModel
import preferences.HiddenCollectionsStore

class UpdateDisplayDiscoverBadgeJob(
  private val model: SettingsViewModel,
  private val enabled:Boolean
) {
  /**
   * Stores under the "display-discover-badge" key; no failure is
   * caught or shown.
   */
  suspend fun run() {
    model.preferenceStore.put("display-discover-badge", enabled, Boolean::class)
  }
}
