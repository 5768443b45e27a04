package app.portfolio.ui

import app.market.Collection
import io.jallatra.portfolio.PortfolioViewModel

/**
 * Passes only the collection's slug, with visibility set to false.
 */
internal suspend fun PortfolioViewModel.removeHiddenCollection(collection: Collection) {
    graphProvider.setCollectionVisibility(collection.slug, false)
}
