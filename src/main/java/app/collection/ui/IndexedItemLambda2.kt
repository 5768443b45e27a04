/*
 * Turns an index into itemContent(index, items[index]); an out-of-range index throws from the list
 * lookup.
 */
package app.collection.ui

internal class IndexedItemLambda2(
    private val items: List<Any>,
    private val itemContent: (Int, Any) -> Any,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
