/*
 * Handles the wallet-balances switch by running UpdateDisplayWalletBalancesJob with the new value
 * in a coroutine on the view model's scope.
 */
package io.jallatra.settings.ui

import androidx.lifecycle.viewModelScope
import app.settings.jobs.UpdateDisplayWalletBalancesJob
import kotlinx.coroutines.launch

class DisplayWalletBalancesToggle(
    private val model: SettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        model.viewModelScope.launch { UpdateDisplayWalletBalancesJob(model, value).run() }
    }
}
