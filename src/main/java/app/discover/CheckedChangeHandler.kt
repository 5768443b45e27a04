/*
 * Binds one Article to a two-argument callback, so a toggle only has to pass its checked state.
 */
package app.discover

import content.Article
import content.ContentItem

internal class CheckedChangeHandler(
    private val onChange: (Boolean, ContentItem) -> Unit,
    private val item: Article,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onChange(checked, item)
    }
}
