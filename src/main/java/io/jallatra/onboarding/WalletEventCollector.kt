/*
 * Turns wallet events into view-model state: a connection moves loginState to Connected and clears
 * the pairing URI, a signed message stores account, message and signature in loginState, and
 * cancellation changes nothing.
 */
package io.jallatra.onboarding

import io.jallatra.analytics.track
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import walletconnect.WalletEvent

class WalletEventCollector(
    private val model: ConnectWalletViewModel
) : FlowCollector<WalletEvent> {


    override suspend fun emit(value: WalletEvent) {
        when(value) {
            is WalletEvent.Connected -> {
                model.analytics.track(
                    "walletConnected",
                    "address" to value.address.firstOrNull()
                )

                model.loginState.update { ConnectWalletViewModel.WalletState.Connected(System.currentTimeMillis()) }
                model.eventState.update { it.copy(walletConnectUri = null) }
            }
            is WalletEvent.MessageSigned -> {
                model.analytics.track(
                    "walletConnectMessageSigned",
                    "address" to value.address
                )

                // The address is lowercased here, while the tracked address above keeps its
                // original case.
                model.loginState.update { ConnectWalletViewModel.WalletState.Signed(value.address.lowercase(), value.message, value.signature) }
            }
            WalletEvent.Cancelled -> {}
        }
    }
}
