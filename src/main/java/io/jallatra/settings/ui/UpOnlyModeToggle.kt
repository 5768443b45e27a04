/*
 * Each toggle launches the up-only update continuation with the new value in the view model's
 * scope, and the call returns at once.
 */
package io.jallatra.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.jobs.UpOnlyModeUpdateContinuation
import kotlinx.coroutines.launch

internal class UpOnlyModeToggle(
  private val model: SettingsViewModel,
) : (Boolean) -> Unit {
  override fun invoke(isUpOnly: Boolean) {
    model.viewModelScope.launch(block = UpOnlyModeUpdateContinuation(model, isUpOnly))
  }
}
