/*
 * A click handler that only reports the review as seen to the view model.
 */
package app.home

import io.jallatra.home.HomeViewModel

class ReviewSeenAction(
    private val model: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        model.reviewSeen()
    }
}
