package io.jallatra.settings.ui

import model.InviteList
import kotlinx.coroutines.flow.FlowCollector

// Copies every emitted invite list into the UI state.
internal suspend fun observeInvites(model: SettingsViewModel) {
    // collect suspends for as long as the flow emits.
    model.inviteRepository.invites().collect(ProfileCollector(model))
}

private class ProfileCollector(private val model: SettingsViewModel) : FlowCollector<InviteList> {
    override suspend fun emit(value: InviteList) {
        // Only the count of invites left of each list is written to the state.
        model.update(ApplyProfileStateUpdate(value.available))
    }
}

/** Launched by the view model: keeps the invite count of the state up to date. */
internal fun ProfileObserver(model: SettingsViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    observeInvites(model)
}

private fun user.usecase.GetInvitesUseCase.invites() = invoke()
