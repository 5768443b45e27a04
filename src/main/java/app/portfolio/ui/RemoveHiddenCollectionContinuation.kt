package app.portfolio.ui

import app.market.Collection
import io.jallatra.portfolio.PortfolioViewModel

/**
 * Passes only the collection's slug, with visibility set to false.
 */
internal suspend fun PortfolioViewModel.removeHiddenCollection(collection: Collection) {
    graphProvider.setCollectionVisibility(collection.slug, false)
}

/** Shows a hidden collection again; the undo of a hide runs the same step. */
internal class RemoveHiddenCollectionContinuation(
    private val viewModel: PortfolioViewModel,
    private val collection: Collection,
) {
    suspend operator fun invoke() = viewModel.removeHiddenCollection(collection)
}
