/*
 * Keeps the profile in the settings state in step with the account session. observe collects the
 * repository's session flow, and each emitted profile, null included, is turned into a reducer
 * that replaces only the profile field. observe suspends until that flow completes or its
 * coroutine is cancelled, so callers launch it in its own coroutine.
 */
package io.jallatra.settings.ui

import kotlinx.coroutines.flow.FlowCollector
import app.auth.model.Profile

class ProfileObserverJob(
    private val model: SettingsViewModel
) {
    suspend fun observe() {
        model.accountRepository.observeSession().collect(ProfileCollector(model))
    }

    /**
     * Passes every emission straight through, so a later null clears a profile that was set
     * before.
     */
    private class ProfileCollector(
        private val model: SettingsViewModel
    ) : FlowCollector<Profile?> {
        override suspend fun emit(value: Profile?) {
            model.updateState(ProfileUpdate(value))
        }
    }
}

/** Sets the profile of the state; null while the user has none. */
private fun ProfileUpdate(profile: Profile?): Reducer<SettingsViewModel.UiState> = { it.copy(profile = profile) }
