package app.home

/**
 * What the home shell reports to HomeViewModel.handle.
 */
enum class HomeEvent {
    DiscoverOpened,
    PreReviewDismissed,
    PreReviewScheduled,
}
