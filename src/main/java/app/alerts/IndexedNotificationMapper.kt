/*
 * Maps a list index through NullSelector, so every valid index yields null, though the element at
 * that index is still read.
 */
package app.alerts

class IndexedNotificationMapper(items: List<Any?>, mapper: NullSelector) : Function1<Int, Any?> {
    private val mapper: Function1<Any?, Any?>
    private val items: List<Any?>

    init {
        this.mapper = mapper
        this.items = items
    }

    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
