/*
 * A lazy-list key selector that ignores the index and returns item.id. Ids must be unique.
 */
package app.discover

import io.jallatra.discover.DiscoverItem

object ItemIdKeySelector : (Int, DiscoverItem) -> Any {
    override fun invoke(index: Int, item: DiscoverItem): Any = item.id
}
