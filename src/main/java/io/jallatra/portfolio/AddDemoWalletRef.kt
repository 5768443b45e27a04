/*
 * Starts the suspending AddDemoWalletJob on the view model's scope when invoked with no arguments.
 */
package io.jallatra.portfolio

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AddDemoWalletRef(private val viewModel: PortfolioViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            AddDemoWalletJob(viewModel)()
        }
    }
}
