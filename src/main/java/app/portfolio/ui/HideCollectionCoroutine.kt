/*
 * Suspends while the graph provider's visibility setter is called with this collection's slug and
 * `true`.
 */
package app.portfolio.ui

import app.market.Collection as Collection2
import io.jallatra.portfolio.PortfolioViewModel

class HideCollectionCoroutine(
    private val viewModel: PortfolioViewModel,
    private val collection: Collection2,
) {
    suspend fun invoke() {
        viewModel.graphProvider.setCollectionVisibility(collection.slug, true)
    }
}
