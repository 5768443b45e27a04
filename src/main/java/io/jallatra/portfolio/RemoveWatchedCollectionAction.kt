/*
 * Handles unwatching a collection from the portfolio screen. It records an analytics event tagged
 * with the collection's slug and then launches work in the view model's scope.
 */
package io.jallatra.portfolio

import io.jallatra.analytics.trackEvent
import androidx.lifecycle.viewModelScope
import app.market.Collection
import kotlinx.coroutines.launch
import app.portfolio.ui.RemoveWatchedCollectionContinuation

class RemoveWatchedCollectionAction(private val viewModel: PortfolioViewModel) :
    (Collection) -> Unit {
    override fun invoke(collection: Collection) {
        // Tracking happens before the launch, so the event is recorded whatever the launched work
        // does.
        viewModel.analyticsTracker.trackEvent(
            "collectionUnwatch",
            "collectionId" to collection.slug,
            "screen" to "portfolio",
        )
        viewModel.viewModelScope.launch { RemoveWatchedCollectionContinuation(viewModel, collection) }
    }
}
