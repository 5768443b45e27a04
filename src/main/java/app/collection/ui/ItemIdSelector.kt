/*
 * Key selector that ignores the index and returns the item's id.
 */
package app.collection.ui

import content.ContentItem

object ItemIdSelector : Function2<Int, ContentItem, Any> {
    override fun invoke(index: Int, item: ContentItem): Any = item.id
}
