/*
 * Shows how many of an item's collections have alerts enabled, as subtitle text.
 */
package app.alerts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import io.jallatra.R
import ui.theme.LocalTypography

@Composable
internal fun AlertsEnabledText(item: WalletCollectionAlertItem) {
    // totalCollections picks the plural form, then enabledCollections and totalCollections fill
    // the format arguments in that order, e.g. 2 and 5 for two of five.
    Text(
        text = pluralStringResource(R.plurals.collection_alerts_enabled, item.totalCollections, item.enabledCollections, item.totalCollections),
        style = LocalTypography.current.subtitle1)
}
