/*
 * Applies mapper to the item at an index; the result can only be null.
 */
package app.alerts

internal class IndexedNullMapper<T>(private val mapper: (T) -> Nothing?, private val items: List<T>) : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? {
        return mapper(items[index])
    }

}
