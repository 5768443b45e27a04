package app.collection.ui

import content.Article

/**
 * Invokes [callback] when handling content listing clicks.
 */
internal class ContentClickAction(
    private val callback: (Article) -> Unit,
    private val item: Article
): () -> Unit {
    /**
     * Binds the clicked article so the click handler needs no arguments.
     */
    override fun invoke() = callback(item)
}
