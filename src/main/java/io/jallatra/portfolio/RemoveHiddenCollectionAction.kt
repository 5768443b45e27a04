/*
 * Removes a collection from the hidden list by running RemoveHiddenCollectionContinuation for it
 * in the view model's scope.
 */
package io.jallatra.portfolio

import androidx.lifecycle.viewModelScope
import app.market.Collection
import kotlinx.coroutines.launch
import app.portfolio.ui.RemoveHiddenCollectionContinuation

class RemoveHiddenCollectionAction(private val viewModel: PortfolioViewModel) :
    (Collection) -> Unit {
    /**
     * Returns at once, and the removal is cancelled along with the view model.
     */
    override fun invoke(collection: Collection) {
        viewModel.viewModelScope.launch {
            RemoveHiddenCollectionContinuation(viewModel, collection).invoke()
        }
    }
}
