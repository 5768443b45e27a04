package app.collection.ui

import content.ContentItem

/**
 * Binds the item, so a (String) -> Unit caller reaches the two-argument action with the url first.
 * Invokes [action] when handling content photo clicks.
 */
class ItemBindingAction(
    private val action: (String, ContentItem) -> Unit,
    private val item: ContentItem
) : Function1<String, Unit> {
    /**
     * Passes the string first, then the article this callback was built for.
     */
    override fun invoke(url: String) {
        action(
            url,
            item
        )
    }
}
