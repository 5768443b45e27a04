/*
 * Maps each alert item to its address string; IndexedAlertItemMapper applies it by index.
 */
package app.alerts

object AlertItemIdSelector : Function1<WalletCollectionAlertItem, String> {
    override fun invoke(item: WalletCollectionAlertItem): String {
        return item.address
    }
}
