package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Shows the id of the signed-in account, null while none is signed in. */
internal class AccountsSyncEffect(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.accountRepository.observeToken().collect { accountId ->
            model.updateState { copy(accountId = accountId) }
        }
    }
}
