/*
 * Hides a collection from the portfolio in the view model's scope and at once shows a message
 * whose undo action is built for that same collection.
 */
package io.jallatra.portfolio

import androidx.lifecycle.viewModelScope
import io.jallatra.R
import app.market.Collection
import kotlinx.coroutines.launch
import app.messages.UiMessage
import app.portfolio.ui.HideCollectionCoroutine
import app.portfolio.ui.HideCollectionLambda

class HideCollectionAction(private val viewModel: PortfolioViewModel) : (Collection) -> Unit {
    override fun invoke(collection: Collection) {
        viewModel.viewModelScope.launch {
            HideCollectionCoroutine(viewModel, collection).invoke()
        }
        // This runs as soon as launch returns, so the message can appear before the hide has
        // finished.
        viewModel.delegate.showMessage(
            UiMessage(
                textRes = R.string.portfolio_collection_hidden_message,
                actionLabelRes = R.string.action_undo,
                action = HideCollectionLambda(viewModel, collection),
            ),
        )
    }
}
