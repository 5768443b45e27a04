package app.collection.ui

/**
 * IndexedItemLambda returns the content lambda's result for an index and the item at that index.
 */
class IndexedItemLambda(
    val items: List<Any?>,
    val content: (Int, Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside items throws; a null item is passed to content unchanged.
        val item = items[index]
        return content(index, item)
    }
}
