package io.jallatra.settings.ui

import kotlinx.coroutines.flow.FlowCollector

// Keeps displayWalletBalances in step with the "wallet-balances" feature flag.
internal suspend fun observeWalletBalancesFlag(model: SettingsViewModel) {
    // collect suspends for as long as the flow emits, and each value overwrites the previous one.
    model.featureFlags.flag("wallet-balances", true).collect(WalletBalanceCollector(model))
}

private class WalletBalanceCollector(private val model: SettingsViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.update(SetBalanceFlagUpdate(value))
    }
}

/** Launched by the view model: see [observeWalletBalancesFlag]. */
internal fun WalletBalanceObserver(model: SettingsViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    observeWalletBalancesFlag(model)
}
