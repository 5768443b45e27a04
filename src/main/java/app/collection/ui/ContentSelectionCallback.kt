package app.collection.ui

import content.ContentItem

/**
 * Binds one content item, so a Boolean-only callback can forward both.
 */
class ContentSelectionCallback(
    private val onChange: (Boolean, content.ContentItem) -> Unit,
    private val content: ContentItem
) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        this.onChange(p1, this.content)
    }
}
