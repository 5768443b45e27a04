package io.jallatra.settings.ui

import app.floor.features.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Mirrors the UP_ONLY feature flag into the UI state.
internal data class NotificationsJob(private val viewModel: SettingsViewModel) : Job {

  /**
   * Runs until cancelled. Each flag value is written to showUpOnlyMode through DisplayFlagUpdate.
   */
  override suspend fun run(scope: CoroutineScope) =
      viewModel.flagRepository
          .observeFlag(FeatureFlag.UP_ONLY)
          .collect(NotificationsCollector(viewModel))

  private data class NotificationsCollector(
      private val viewModel: SettingsViewModel,
  ) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = viewModel.updateState(DisplayFlagUpdate(value))
  }
}
