/*
 * Keeps the view model's user settings in step with four stored switches: two from the preferences
 * store and two from user storage under fixed keys. combine emits again whenever any switch
 * changes, and the combiner turns the four values into one settings object that replaces
 * userSettings in the UI state. Collecting never ends by itself, so the caller stays suspended
 * until it is cancelled.
 */
package io.jallatra.settings.ui

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.settings3.UserSettingsCombiner

internal class AlertsCollector(
  private val model: SettingsViewModel,
) {
  suspend operator fun invoke() {
    combine(
      model.settingsRepository.localSource.observeNotificationsEnabled(),
      model.settingsRepository.localSource.observePushEnabled(),
      model.settingsRepository.userStorage.observeBoolean("wallet_alert"),
      model.settingsRepository.userStorage.observeBoolean("owned_collection_alert"),
      UserSettingsCombiner(),
    )
      .flowOn(model.settingsRepository.dispatcher)
      .collect { model.updateState(SetErrorStateUpdate(it)) }
  }
}

// The display and spam settings are kept in the app preferences; unset, they read as per-item
// values and hidden spam.
private fun preferences.HiddenCollectionsStore.observeNotificationsEnabled() = displayTotalValue().map { it == true }
private fun preferences.HiddenCollectionsStore.observePushEnabled() = hideSpam().map { it ?: true }

private operator fun UserSettingsCombiner.invoke(): suspend (Boolean, Boolean, Boolean, Boolean) -> settings.UserSettings =
    { displayAsTotal, hideSpam, walletAlerts, ownedCollectionAlerts ->
        combine(displayAsTotal, hideSpam, walletAlerts, ownedCollectionAlerts)
    }

/** Sets the user settings of the state. */
private class SetErrorStateUpdate(private val settings: settings.UserSettings) : Reducer<SettingsViewModel.UiState> {
    override fun invoke(state: SettingsViewModel.UiState) = state.copy(userSettings = settings)
}
