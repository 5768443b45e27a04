/*
 * Draws one wallet's alert row inside a lazy list. The row is a labeled checkbox for the switch,
 * plus a clickable list item that appears only while the alert is enabled. The row's item is
 * looked up by index in the list given at construction.
 */
package app.alerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.jallatra.ui.widget.LabeledCheckbox
import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import util.toShortAddress

class WalletAlertItemContent(
    private val items: List<WalletCollectionAlertItem>,
    private val onToggle: (String, Boolean) -> Unit,
    selectedIndex: Int,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Falls back to the shortened address when the wallet has no label.
        val labelText = "${item.label ?: item.address.toShortAddress()}"
        // Keyed on the callback and the item, so a new handler is created only when either one
        // changes.
        val onCheckedChange = remember(onToggle, item) {
            AlertToggleHandler(onToggle, item)
        }
        LabeledCheckbox(
            label = labelText,
            checked = item.enabled,
            onCheckedChange = onCheckedChange
        )
        // Disabled rows show only the checkbox.
        if (item.enabled) {
            val onClick = remember(onItemClick, item) {
                AlertCallback(onItemClick, item)
            }
            ListItem(
                headlineContent = { AlertsEnabledText(item) },
                modifier = Modifier.clickable(onClick = onClick),
                leadingContent = WalletAlertComposables.walletAlertsIcon,
                trailingContent = WalletAlertComposables.walletAlertsBell,
            )
        }
    }
}
