package io.jallatra.portfolio

import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import logcat.asLog
import logcat.logcat
import app.messages.UiMessage

class AddDemoWalletJob(private val viewModel: PortfolioViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both flags stay set while the demo wallet is being added and are reset on line 71
        // whatever the result.
        viewModel.updateState { copy(hasNoWallets = true, demoWalletLoading = true) }
        // Failures come back in the Result, so they are logged and shown as a generic error.
        viewModel.appPassRepository.addDemoWallet()
            .onSuccess { scope.logcat { "Added Acme demo wallet :)" } }
            .onFailure { error ->
                scope.logcat { error.asLog() }
                viewModel.delegate.showMessage(
                    UiMessage(
                        textRes = R.string.generic_error,
                    ),
                )
            }
        viewModel.updateState { copy(hasNoWallets = false, demoWalletLoading = false) }
    }
}
