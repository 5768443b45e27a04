/*
 * Adapts a list and an index-based content function into a function of the index alone.
 */
package app.collection.ui2

class IndexedItemMapper(private val items: List<Any?>, private val itemContent: (Int, Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return itemContent(index, items[index]) }
}
