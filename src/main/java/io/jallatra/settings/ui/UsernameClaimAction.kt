/*
 * A click action that records usernameClaimBegan and then chooses between two callbacks based on
 * the email in the current UI state.
 */
package io.jallatra.settings.ui

import androidx.compose.runtime.State
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.track
import io.jallatra.settings.ui.SettingsViewModel.UiState

internal data class UsernameClaimAction(
    private val analytics: AnalyticsTracker,
    private val onClaimed: () -> Unit,
    private val onNotClaimed: () -> Unit,
    private val state: State<UiState>,
) : () -> Unit {

    override fun invoke() {
        analytics.track("usernameClaimBegan")
        // state.value is read at click time, so the email present at that moment decides: a null
        // email calls onClaimed, and any other value calls onNotClaimed.
        if (state.value.email == null) onClaimed.invoke() else onNotClaimed.invoke()
    }
}
