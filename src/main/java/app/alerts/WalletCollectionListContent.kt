package app.alerts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal fun LazyListScope.WalletCollectionListContent(
  state: WalletAlertsListState,
  onToggle: (String, Boolean) -> Unit
) {
  // Address is the item key, so addresses must be unique in the list; Compose throws on duplicate
  // keys.
  items(state.walletCollectionAlertItems, key = { it.address }) { item ->
    WalletCollectionAlertRow(
      item = item,
      onToggle = onToggle
    )
  }
}
