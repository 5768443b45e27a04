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
