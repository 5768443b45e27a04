/*
 * Binds one content item to a callback, so a no-argument click handler passes that item on.
 */
package app.collection.ui

import content.ContentItem as Content
import content.ContentItem

class ArticleClickCallback(
    private val callback: (Content) -> Unit,
    private val article: ContentItem,
) : () -> Unit {
    override operator fun invoke() {
        callback(article)
    }
}
