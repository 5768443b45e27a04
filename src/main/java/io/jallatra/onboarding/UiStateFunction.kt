/*
 * Maps the view model's event and wallet flows to the screen state; ConnectWalletViewModel uses it
 * inside combine.
 */
package io.jallatra.onboarding

import io.jallatra.onboarding.ConnectWalletState.Connect
import io.jallatra.onboarding.ConnectWalletState.Error as ConnectError
import io.jallatra.onboarding.ConnectWalletViewModel.Event
import io.jallatra.onboarding.ConnectWalletViewModel.WalletState
import io.jallatra.onboarding.VerificationState.CheckingToken
import io.jallatra.onboarding.VerificationState.Unchecked
import io.jallatra.onboarding.VerificationState.Unverified
import io.jallatra.onboarding.VerificationState.Verified

object UiStateFunction : (Event, WalletState) -> ConnectWalletState {
    /**
     * A failed wallet wins over everything else, e.g. failedWallet set while loginState is
     * Verified still yields the error state; otherwise Signed and Disconnected both fall to
     * Unverified, and the URI and verified address pass through unchanged.
     */
    override fun invoke(event: Event, login: WalletState) = when {
        event.failedWallet != null ->
            ConnectError(event.failedWallet, event.ens)
        else -> Connect(
            walletConnectUri = event.walletConnectUri,
            connectionUiState = when(login) {
                is WalletState.Login -> CheckingToken(login.address)
                is WalletState.Verified -> Verified(login.address, login.ens)
                is WalletState.Connected -> Unchecked
                else -> Unverified
            },
            verifiedAddress = event.verifiedWallet
        )
    }
}
