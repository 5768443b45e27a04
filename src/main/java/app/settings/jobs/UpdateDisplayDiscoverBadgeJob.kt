package app.settings.jobs

import io.jallatra.settings.ui.SettingsViewModel
import preferences.HiddenCollectionsStore

class UpdateDisplayDiscoverBadgeJob(
  private val model: SettingsViewModel,
  private val enabled:Boolean
) {
  /**
   * Throws ClassCastException unless preferenceStore is a HiddenCollectionsStore; no failure is
   * caught or shown.
   */
  suspend fun run() {
    (model.preferenceStore as HiddenCollectionsStore).store.put("display-discover-badge", enabled, Boolean::class)
  }
}
