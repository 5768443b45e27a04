/*
 * Maps a list position to a string by applying mapper to items[index]. An index outside the list
 * throws.
 */
package app.discover

import io.jallatra.discover.DiscoverItem

private class IndexedItemMapper(
    private val items: List<DiscoverItem>,
    private val mapper: (DiscoverItem) -> String,
) : (Int) -> String {
    override fun invoke(index: Int): String = mapper(items[index])
}
