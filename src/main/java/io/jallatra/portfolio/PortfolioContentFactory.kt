package io.jallatra.portfolio

import app.market.Collection

/**
 * Factory responsible for creating the data model used by the portfolio UI.
 */
object PortfolioContentFactory {
    /**
     * Passes the three lists through unchanged, with no sorting or filtering. Each list keeps the
     * order it arrives in.
     */
    suspend fun create(
        ownedCollections: List<Collection>,
        watchedCollections: List<Collection>,
        hiddenCollections: List<Collection>,
    ): PortfolioViewModel.Collections {
        return PortfolioViewModel.Collections(
            ownedCollections = ownedCollections,
            watchingCollections = watchedCollections,
            hiddenCollections = hiddenCollections,
        )
    }
}
