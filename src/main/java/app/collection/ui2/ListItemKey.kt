package app.collection.ui2

/**
 * Always returns null, though an out-of-range index still throws from the lookup.
 */
class ListItemKey(val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no content type is assigned to it
        items[index]
        return null
    }
}
