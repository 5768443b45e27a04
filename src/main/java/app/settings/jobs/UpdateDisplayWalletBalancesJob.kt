package app.settings.jobs

import io.jallatra.settings.ui.SettingsViewModel
import preferences.HiddenCollectionsStore

class UpdateDisplayWalletBalancesJob(
  private val model: SettingsViewModel,
  private val enabled: Boolean
) {
  /**
   * Stores under the "wallet-balances" key in the app preferences.
   * No failure is caught or shown.
   */
  suspend fun run() {
    model.preferenceStore.put("wallet-balances", enabled, Boolean::class)
  }
}
