/*
 * Turns a list index into a key by applying the selector to the item at that index, giving that
 * item's address.
 */
package app.alerts

class IndexedAlertItemMapper(items: List<WalletCollectionAlertItem>,
                             mapper: AlertItemIdSelector,
) : Function1<Int, Any> {
    private val mapper: Function1<WalletCollectionAlertItem, Any>
    private val items: List<WalletCollectionAlertItem>

    init {
        this.mapper = mapper
        this.items = items
    }

    /**
     * An index outside the list makes get throw IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return mapper.invoke(
            items.get(index)
        )
    }
}
