/*
 * Calls content with an index and the list element at that index.
 */
package app.collection.ui2

class IndexedItemRenderer(
    val list: List<Any?>,
    val content: Function2<Int, Any?, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = content(index, list[index])
}
