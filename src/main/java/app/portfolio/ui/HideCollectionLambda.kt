/*
 * Wraps a collection as a no-argument callback that launches `RemoveHiddenCollectionContinuation`
 * for it in the view model's coroutine scope.
 */
package app.portfolio.ui

import androidx.lifecycle.viewModelScope
import app.market.Collection as Collection2
import io.jallatra.portfolio.PortfolioViewModel
import kotlinx.coroutines.launch

class HideCollectionLambda(
    private val viewModel: PortfolioViewModel,
    private val collection: Collection2,
) : () -> Unit {
    override fun invoke() {
        // `invoke` returns at once, and the launched work is cancelled if the view model is
        // cleared first.
        viewModel.viewModelScope.launch {
            RemoveHiddenCollectionContinuation(
                viewModel,
                collection
            ).invoke()
        }
    }
}
