/*
 * Copies the username-claim feature flag into showUsernameClaim on every emission until the
 * collecting coroutine is cancelled.
 */
package io.jallatra.settings.ui

import app.floor.features.FeatureFlag
import kotlinx.coroutines.flow.collect

internal class UsernameClaimCollector(private val model: SettingsViewModel) {
  suspend operator fun invoke() {
    model.featureFlags.observe(FeatureFlag.USERNAME_CLAIM).collect { isEnabled ->
      model.updateState { copy(showUsernameClaim = isEnabled) }
    }
  }
}
