package io.jallatra.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import io.jallatra.analytics.track

/** Opens the invite center from the settings, tracking the tap first. */
internal class InviteCenterTapHandler(
    private val model: SettingsViewModel,
    private val openInviteCenter: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.analytics.track("settingsTapInvites")
        openInviteCenter()
    }
}

/** The title of the invite card. */
@Composable
internal fun InviteCenterTitle() {
    Text(stringResource(R.string.settings_invites))
}

/** How many invites the user may still send; nothing while that is not known. */
@Composable
internal fun InviteCountLabel(uiState: State<SettingsViewModel.UiState>) {
    uiState.value.invitesAvailable?.let { Text("$it") }
}
