/*
 * Maps a position to a nullable value through mapper. It reads items[index] without a bounds
 * check.
 */
package app.discover

import io.jallatra.discover.DiscoverItem

private class IndexedNullItemMapper(
    private val items: List<DiscoverItem>,
    private val mapper: (DiscoverItem) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
