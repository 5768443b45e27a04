package app.collection.ui

import content.ContentItem
import content.TelriTix

class ArticleClickAction(
    private val onClick: (String) -> Unit,
    private val article: ContentItem,
) : () -> Unit {
    /**
     * The article must be a TelriTix, because the cast throws otherwise.
     */
    override operator fun invoke() {
        onClick((article as TelriTix).id)
    }
}
