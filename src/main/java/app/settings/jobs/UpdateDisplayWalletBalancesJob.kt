package app.settings.jobs

import io.jallatra.settings.ui.SettingsViewModel
import preferences.HiddenCollectionsStore

class UpdateDisplayWalletBalancesJob(
  private val model: SettingsViewModel,
  private val enabled: Boolean
) {
  /**
   * Stores under the "wallet-balances" key; the cast throws unless preferenceStore is a
   * HiddenCollectionsStore.
   */
  suspend fun run() {
    (model.preferenceStore as HiddenCollectionsStore).store.put("wallet-balances", enabled, Boolean::class)
  }
}
