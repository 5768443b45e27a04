/*
 * Builds the welcome state for a flow and emits it once. It looks up content keyed by the view
 * model's walletAddress and reads the access token. It picks Onboarding only when the content
 * exists and has both an imageUrl and a message; otherwise it picks Fallback.
 */
package io.jallatra.onboarding

import auth.AuthRepository
import app.content.source.ContentSource
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UiState>.collectUiState(
    accountRepository: ContentSource,
    viewModel: WelcomeViewModel,
    addressProvider: AuthRepository,
) {
    val onboarding = accountRepository.findContent(viewModel.args.walletAddress)
    val address = addressProvider.getAccessToken()

    // The content may be null, or it may lack either field; in every such case Fallback is chosen,
    // and the token becomes accountId either way.
    val uiState =
        if (onboarding != null && onboarding.imageUrl != null && onboarding.message != null) {
            UiState.Onboarding(
                imageUrl = onboarding.imageUrl,
                message = onboarding.message,
                accountId = address,
            )
        } else {
            UiState.Fallback(address)
        }
    // One state is emitted per call; if either lookup throws, nothing is emitted.
    emit(uiState)
}

/**
 * The welcome state flow's block: one state for the wallet of [viewModel].
 */
internal class UiStateCollector(
    private val accountRepository: ContentSource,
    private val viewModel: WelcomeViewModel,
    private val addressProvider: AuthRepository,
) : suspend (FlowCollector<UiState>) -> Unit {
    /**
     * Lets an instance stand wherever a suspend FlowCollector block is expected, and each
     * invocation repeats both lookups.
     */
    override suspend fun invoke(collector: FlowCollector<UiState>) =
        collector.collectUiState(accountRepository, viewModel, addressProvider)
}

/**
 * Here args is simply walletAddress, the key passed to findContent.
 */
private val WelcomeViewModel.args get() = walletAddress
