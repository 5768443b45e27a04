/*
 * Reports the review as seen to the view model, then sets reviewShown to true.
 */
package app.home

import io.jallatra.home.HomeViewModel
import androidx.compose.runtime.MutableState as p1_2

class ReviewDismissAction(
    private val viewModel: HomeViewModel,
    private val reviewShown: p1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.reviewSeen()
        reviewShown.value = true
    }
}
