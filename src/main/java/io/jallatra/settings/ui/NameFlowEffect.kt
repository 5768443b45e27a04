package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Shows the email of the user's account, null while there is none. */
internal class NameFlowEffect(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.userRepository.observeEmail().collect { email ->
            model.updateState { copy(email = email) }
        }
    }
}
