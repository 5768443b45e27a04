package discover

// Applies the mapper to the item at the given index; the result may be null.
class ItemAtIndexLookup(
    private val items: List<Any>,
    private val mapper: (Any) -> Any?
) : Function1<Int, Any?> {
    /**
     * A null result comes only from the mapper; bad indexes still throw.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
