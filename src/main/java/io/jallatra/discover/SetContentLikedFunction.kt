/*
 * Sets an item's liked state without blocking the caller by launching ContentLikedSuspend in the
 * view model's scope.
 */
package io.jallatra.discover

import androidx.lifecycle.viewModelScope
import content.ContentItem
import kotlinx.coroutines.launch
import app.discover.ContentLikedSuspend

class SetContentLikedFunction(
    private val receiver: DiscoverViewModel
) : (
    Boolean,
    ContentItem
) -> Unit {

    override fun invoke(
        liked: Boolean,
        content: ContentItem
    ) {
        // Launching in viewModelScope ties the work to the view model, so it is cancelled when the
        // view model is cleared; the call returns before the work finishes.
        receiver.viewModelScope.launch(
            block = ContentLikedSuspend(
                receiver,
                content,
                liked,
                null
            )
        )
    }
}
