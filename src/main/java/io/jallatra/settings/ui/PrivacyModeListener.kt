/*
 * Function object passing each privacy toggle value to the view model's updatePrivacyMode.
 */
package io.jallatra.settings.ui

class PrivacyModeListener(private val viewModel: SettingsViewModel) : (Boolean) -> Unit {
  override fun invoke(privacyEnabled: Boolean): Unit =
    viewModel.updatePrivacyMode(privacyEnabled)
}
