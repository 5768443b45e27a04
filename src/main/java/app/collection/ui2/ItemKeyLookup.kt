package app.collection.ui2

class ItemKeyLookup(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Reading items[index] still throws for an out-of-range index before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Every item shares the default (null) content type.
        items[index]
        return null
    }
}
