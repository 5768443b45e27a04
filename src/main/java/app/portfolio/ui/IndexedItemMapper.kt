/*
 * Maps a list index to the selector's result for the element at that position.
 */
package app.portfolio.ui

internal class IndexedItemMapper(private val items: List<*>, private val selector: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return selector(item)
    }
}
