/*
 * Turns an index into a key: mapper applied to the item at that index.
 */
package app.balance

class ItemKeyMapper(private val items: List<Any?>, private val mapper: Function1<Any?, Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
