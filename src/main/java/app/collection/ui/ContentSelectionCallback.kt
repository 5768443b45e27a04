package app.collection.ui

import content.ContentItem

/**
 * Binds one content item, so a Boolean-only callback can forward both.
 * Invokes [onChange] when handling listing likes.
 */
class ContentSelectionCallback(
    private val onChange: (Boolean, content.ContentItem) -> Unit,
    private val content: ContentItem
) :
    Function1<Boolean, Unit> {
    /**
     * Uses the same shared like callback as partner articles, here for an Article.
     */
    override fun invoke(p1: Boolean) {
        this.onChange(p1, this.content)
    }
}
