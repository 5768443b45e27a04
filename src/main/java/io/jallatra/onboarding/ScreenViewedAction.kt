package io.jallatra.onboarding

/**
 * Only a Signed state supplies the message, signature and account login needs.
 */
private suspend fun screenViewedAction(
    viewModel: ConnectWalletViewModel,
    state: ConnectWalletViewModel.WalletState.Signed,
) {
    viewModel.login(state.message, state.signature, state.account)
}

/**
 * Logs the wallet in with what it signed; run when the screen is seen in the Signed state.
 */
internal class ScreenViewedAction(
    private val viewModel: ConnectWalletViewModel,
    private val state: ConnectWalletViewModel.WalletState.Signed,
) {
    suspend operator fun invoke() = screenViewedAction(viewModel, state)
}

private suspend fun ConnectWalletViewModel.login(message: String, signature: String, address: String) =
    ConnectWalletViewModel.login(this, message, signature, address)
