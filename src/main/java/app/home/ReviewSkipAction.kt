package app.home

import io.jallatra.home.HomeViewModel

class ReviewSkipAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            reviewSeen()
            // The review is marked as seen first, so that is recorded even if requestReview then
            // throws.
            reviewRepository.requestReview()
        }
    }
}
