/*
 * A no-argument action that calls onClick with the Article captured when it was built.
 */
package app.discover

import content.Article

private class ItemClickAction(
    private val onClick: (Article) -> Unit,
    private val item: Article,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
