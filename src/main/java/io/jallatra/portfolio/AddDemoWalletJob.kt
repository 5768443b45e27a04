package io.jallatra.portfolio

import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import logcat.asLog
import logcat.logcat
import app.messages.UiMessage

class AddDemoWalletJob(private val viewModel: PortfolioViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both flags stay set while the demo wallet is being added; afterwards loading is reset,
        // and the wallet flag is cleared on success or restored to its earlier value otherwise.
        var hadNoWallets = true
        viewModel.updateState {
            hadNoWallets = hasNoWallets
            copy(hasNoWallets = true, demoWalletLoading = true)
        }
        // Failures come back in the Result, so they are logged and shown as a generic error.
        val result = viewModel.appPassRepository.addDemoWallet()
            .onSuccess { scope.logcat { "Added Acme demo wallet :)" } }
            .onFailure { error ->
                scope.logcat { error.asLog() }
                viewModel.delegate.showMessage(
                    UiMessage(
                        textRes = R.string.generic_error,
                    ),
                )
            }
        viewModel.updateState {
            copy(hasNoWallets = if (result.isSuccess) false else hadNoWallets, demoWalletLoading = false)
        }
    }
}
