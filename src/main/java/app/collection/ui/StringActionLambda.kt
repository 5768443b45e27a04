package app.collection.ui

import content.ContentItem
import content.TelriTix

/**
 * Invokes [action] when handling content photo saves.
 */
class StringActionLambda(
    private val action: (String, TelriTix) -> Unit,
    private val item: ContentItem
) : Function1<String, Unit> {
    /**
     * Forwards the URL together with the article whose photo is saved.
     * Sends the stored item along with the URL. The cast is unchecked, so no type test happens
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(url: String) {
        (action as (String, ContentItem) -> Unit)(url, item)
    }
}
