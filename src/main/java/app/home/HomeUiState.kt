package app.home

/**
 * What the home shell shows: the badge on the Discover tab and the pre-review dialog.
 */
data class HomeUiState(
    val hasNewItems: Boolean = false,
    val presentPreReview: Boolean = false,
) {
    /** The Discover tab shows its badge while there are new items. */
    val showDiscoverBadge: Boolean get() = hasNewItems
}
