package app.collection.ui

// Sections of the collection overview list
enum class ArticleSection {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal-based comparisons.
     */
    Description,
    Links,
    Activity,
    Loading,
    Spacer,
    MarketplaceFloorPrices,
}
