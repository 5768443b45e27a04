package app.alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Forwards every argument, including modifier, unchanged to CollectionAlertRow.
 */
@Composable
internal fun CollectionAlertsContent(wallet: String, collection: String, enabled: Boolean, callback: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    CollectionAlertRow(wallet, collection, enabled, callback, modifier)
}
