/*
 * Adapts a one-string callback into a no-argument function that passes the stored item's address
 * whenever it is invoked.
 */
package app.alerts

class AlertCallback(callback: (String) -> Unit, item: WalletCollectionAlertItem) : Function0<Unit> {
    private val callback: (String) -> Unit
    private val item: WalletCollectionAlertItem

    init {
        this.callback = callback
        this.item = item
    }

    override fun invoke() {
        callback.invoke(item.address)
    }
}
