package app.discover

import content.Article

/**
 * Binds one article to a select callback, giving a no-argument action.
 */
private class ItemSelectAction(
    private val onSelect: (Article) -> Unit,
    private val item: Article,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
