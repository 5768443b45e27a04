/*
 * Adapts a wallet item's switch callback by binding that item's address into onToggle.
 */
package app.alerts

class AlertToggleAction(
    private val onToggle: (String, Boolean) -> Unit,
    private val item: WalletActivityAlertItem
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = onToggle(item.address, enabled)
}
