package io.jallatra.settings.ui

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.settings3.UserSettingsCombiner

internal class AlertsCollector(
  private val model: SettingsViewModel,
) {
  suspend operator fun invoke() {
    // Emits nothing until all four sources have emitted at least once, then once per change of any
    // source.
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
