/*
 * Binds a two-argument callback to one item, so invoking it with a Boolean forwards that item's
 * address together with the Boolean.
 */
package app.alerts

class AlertToggleHandler(callback: (String, Boolean) -> Unit, item: WalletCollectionAlertItem) : Function1<Boolean, Unit> {
    private val callback: (String, Boolean) -> Unit
    private val item: WalletCollectionAlertItem

    init {
        this.callback = callback
        this.item = item
    }

    override fun invoke(enabled: Boolean) {
        callback.invoke(item.address, enabled)
    }
}
