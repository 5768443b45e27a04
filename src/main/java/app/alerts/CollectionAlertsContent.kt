/*
 * Renders one collection's price-alert row: the collection as headline, the wallet's shortened
 * address below it, and a trailing switch that reports changes through the callback.
 */
package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import util.toShortAddress

@Composable
internal fun CollectionAlertsContent(wallet: String, collection: String, enabled: Boolean, callback: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Passes every argument through unchanged, including the modifier, so both entry points draw
    // the same row.
    CollectionAlertRow(wallet, collection, enabled, callback, modifier)
}

/**
 * The price alerts switch of [collection] for [wallet].
 */
@Composable
internal fun CollectionAlertRow(wallet: String, collection: String, enabled: Boolean, callback: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The switch only shows enabled as given; it changes only after the caller passes a new
    // enabled value.
    ListItem(
        headlineContent = { Text(collection) },
        modifier = modifier,
        supportingContent = { Text(wallet.toShortAddress()) },
        trailingContent = { Switch(checked = enabled, onCheckedChange = callback) },
    )
}
