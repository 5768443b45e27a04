package app.discover

import content.ContentItem
import io.jallatra.discover.DiscoverViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the like the user toggled on [content]: [liked] is the new state, so the like use case
 * gets the state before the toggle. [completion] is the coroutine to resume afterwards; launch
 * passes none.
 */
class ContentLikedSuspend(
    private val viewModel: DiscoverViewModel,
    private val content: ContentItem,
    private val liked: Boolean,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.feedRepository(content, !liked)
    }
}
