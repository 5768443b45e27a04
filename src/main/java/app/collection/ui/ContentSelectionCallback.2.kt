package app.collection.ui

import content.Article
import content.ContentItem

/**
 * Invokes [onChange] when handling listing likes.
 */
private class ContentSelectionCallback(
    private val onChange: (Boolean, ContentItem) -> Unit,
    private val content: Article
): (Boolean) -> Unit {
    /**
     * Uses the same shared like callback as partner articles, here for an Article.
     */
    override fun invoke(liked: Boolean) = onChange(liked, content)
}
