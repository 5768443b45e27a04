package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/** Keeps the wallet list of the settings state in step with the stored wallets. */
internal class WalletsFlowEffect(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.observeWalletsUseCase().collect { wallets ->
            model.updateState { copy(wallets = wallets) }
        }
    }
}
