package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Shows the email the user signed in with; logging out is offered only to a signed-in user. */
internal class NameFlowEffect(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.userRepository.observeEmail().collect { email ->
            model.updateState { copy(email = email, logoutEnabled = email != null) }
        }
    }
}
