package discover

// Applies the mapper to the item at the given index.
class ItemAtIndexMapper(
    private val items: List<Any>,
    private val mapper: (Any) -> Any
) : Function1<Int, Any> {
    /**
     * An index outside the list throws IndexOutOfBoundsException before the mapper runs.
     */
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
