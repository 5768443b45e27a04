package app.collection.ui

import content.ContentItem
import content.TelriTix

/**
 * Invokes [onChange] when handling content likes.
 */
private class BooleanContentCallback(
    private val onChange: (Boolean, ContentItem) -> Unit,
    private val content: TelriTix
): (Boolean) -> Unit {
    /**
     * Passes the article as ContentItem to match the shared like callback.
     */
    override fun invoke(liked: Boolean) = onChange(liked, content)
}
