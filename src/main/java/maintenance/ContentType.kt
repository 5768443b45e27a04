package maintenance

/** The kinds of row in the listings grid, so the grid reuses a row only for one of its kind. */
enum class ContentType {
    FloorResistance,
    EmptyState,
    Header,
    Listing,
}
