package app.collection.ui

import content.ContentItem

/**
 * Binds one content item, so a Boolean-only callback can forward both.
 * Invokes [onChange] when handling content likes.
 */
class BooleanContentCallback(
    private val onChange: (Boolean, content.ContentItem) -> Unit,
    private val content: ContentItem
) :
    Function1<Boolean, Unit> {
    /**
     * Passes the article as ContentItem to match the shared like callback.
     */
    override fun invoke(p1: Boolean) {
        this.onChange(p1, this.content)
    }
}
