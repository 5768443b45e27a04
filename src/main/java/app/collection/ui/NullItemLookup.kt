package app.collection.ui

// Content type of the item at an index; always null
internal class NullItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * items[index] is still read, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = if (items[index] == null) null else null
}
