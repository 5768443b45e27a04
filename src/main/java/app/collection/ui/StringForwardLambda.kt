package app.collection.ui

import content.ContentItem
import content.TelriTix

/**
 * Invokes [action] when handling content photo long clicks.
 */
class StringForwardLambda(
    private val action: (String, TelriTix) -> Unit,
    private val item: ContentItem
) : Function1<String, Unit> {
    /**
     * Forwards the asset name along with the bound article on long clicks.
     * Sends the stored item along with the URL. The cast is unchecked, so no type test happens
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(url: String) {
        (action as (String, ContentItem) -> Unit)(url, item)
    }
}
