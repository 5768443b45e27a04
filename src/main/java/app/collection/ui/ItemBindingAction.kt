package app.collection.ui

import content.ContentItem

/**
 * Binds the item, so a (String) -> Unit caller reaches the two-argument action with the url first.
 */
class ItemBindingAction(
    private val action: (String, ContentItem) -> Unit,
    private val item: ContentItem
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        action(
            url,
            item
        )
    }
}
