/*
 * No-argument click handler that passes the bound content item to the callback.
 */
package app.collection.ui

import content.ContentItem

class ItemClickAction2(
    private val callback: (ContentItem) -> Unit,
    private val item: ContentItem
) : Function0<Unit> {
    override fun invoke() {
        callback(item)
    }
}
