/*
 * Stores each received URI in the view model's state.
 */
package io.jallatra.onboarding

import kotlinx.coroutines.flow.update

class WalletUriHandler(
    private val viewModel: ConnectWalletViewModel,
) : (String) -> Unit {
    override fun invoke(wcUri: String) {
        // update swaps atomically; copy keeps other fields.
        viewModel.eventState.update {
            it.copy(walletConnectUri = wcUri)
        }
    }
}
