/*
 * Applies itemAction to items[index]; an out-of-range index throws IndexOutOfBoundsException.
 */
package app.collection.ui

class IndexedItemLambda3(private val items: List<Any?>, private val itemAction: (Any?) -> Any?) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return itemAction(items[index])
    }
}
