/*
 * Marks the review as seen at once, then starts requestReview in viewModelScope without waiting,
 * so that request lives only as long as the view model's scope.
 */
package app.home

import androidx.lifecycle.viewModelScope
import io.jallatra.home.HomeViewModel
import kotlinx.coroutines.launch

class ReviewSkipAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            reviewSeen()
            viewModelScope.launch { reviewRepository.requestReview() }
        }
    }
}
