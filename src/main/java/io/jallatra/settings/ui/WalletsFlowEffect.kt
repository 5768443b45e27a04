package io.jallatra.settings.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the wallet list of the settings state in step with the stored wallets; logging out is offered while one of
 * them is signed in (passed the Floor token check).
 */
internal class WalletsFlowEffect(private val model: SettingsViewModel) : Job {

    override suspend fun run(scope: CoroutineScope) {
        model.observeWalletsUseCase().collect { wallets ->
            model.updateState { copy(wallets = wallets, logoutEnabled = wallets.any { it.isFloorAuthenticated == true }) }
        }
    }
}
