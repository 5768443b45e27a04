/*
 * Turns session events into view-model state: a denied signature drops back to the connected,
 * unchecked state and hides the pairing URI, while a rejected session or any other event resets
 * both flows to their defaults after tracking it.
 */
package io.jallatra.onboarding

import io.jallatra.analytics.track
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import walletconnect.SessionEvent

class SessionEventCollector(
    private val model: ConnectWalletViewModel
) : FlowCollector<SessionEvent> {

    override suspend fun emit(value: SessionEvent) {
        when(value) {
            is SessionEvent.SignatureDenied -> {
                model.analytics.track(
                    "walletConnectSignatureDenied",
                    "address" to value.address
                )

                // Only loginState and walletConnectUri change, so other event fields such as a
                // failed wallet stay set.
                model.loginState.update { ConnectWalletViewModel.WalletState.Connected(System.currentTimeMillis()) }
                model.eventState.update { it.copy(walletConnectUri = null) }
            }
            is SessionEvent.SessionRejected -> {
                model.analytics.track("walletConnectSessionRejected")
                model.reset()
            }
            else -> {
                model.analytics.track("walletConnectUnknownError")
                model.reset()
            }
        }
    }
}
