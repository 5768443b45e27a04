package app.discover

import content.Article

/**
 * Binds one article to a select callback, giving a no-argument action.
 */
internal class ItemSelectAction(
    private val onSelect: (Article) -> Unit,
    private val item: Article,
) : () -> Unit {
    /** The order the discover rows pass the two in. */
    constructor(item: Article, onSelect: (Article) -> Unit) : this(onSelect, item)

    override fun invoke() {
        onSelect(item)
    }
}
