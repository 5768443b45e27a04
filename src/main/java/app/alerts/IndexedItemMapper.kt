/*
 * Applies mapper to the item at a given index of items.
 */
package app.alerts

internal class IndexedItemMapper<T, R>(private val mapper: (T) -> R, private val items: List<T>) : Function1<Int, R> {
    override fun invoke(index: Int): R = mapper(items[index])

}
