/*
 * Adds one checkbox row per wallet to a lazy list. Each row is labelled with the wallet's label,
 * or its shortened address when there is none. When checked or unchecked, a row reports its
 * address and the new value to onToggle.
 */
package app.alerts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.alerts.OwnedCollectionAlertsUiState as WalletAlertsListState
import io.jallatra.ui.widget.LabeledCheckbox
import util.toShortAddress

internal fun LazyListScope.WalletCollectionListContent(
  state: WalletAlertsListState,
  onToggle: (String, Boolean) -> Unit
) {
  // Keying by address keeps each row tied to its wallet across updates. A duplicate address would
  // make the lazy list throw.
  items(state.walletCollectionAlertItems, key = { it.address }) { item ->
    WalletCollectionAlertRow(
      item = item,
      onToggle = onToggle
    )
  }
}

/**
 * One wallet's owned-collection price alerts switch, labelled with the wallet's label or its
 * short address.
 */
@Composable
internal fun WalletCollectionAlertRow(
  item: WalletCollectionAlertItem,
  onToggle: (String, Boolean) -> Unit
) {
  LabeledCheckbox(
    label = item.label ?: item.address.toShortAddress(),
    checked = item.enabled,
    onCheckedChange = { enabled -> onToggle(item.address, enabled) }
  )
}
