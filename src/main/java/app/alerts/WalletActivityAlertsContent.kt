package app.alerts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import io.jallatra.ui.widget.LabeledCheckbox
import util.toShortAddress

/**
 * One switch per wallet, labelled with the wallet's label or its short address.
 */
internal fun LazyListScope.WalletActivityAlertsContent(
    state: WalletActivityAlertsUiState,
    onToggle: (String, Boolean) -> Unit
) {
    items(state.walletActivityAlertItems, key = { it.address }) { item ->
        LabeledCheckbox(
            label = item.label ?: item.address.toShortAddress(),
            checked = item.enabled,
            onCheckedChange = { enabled -> onToggle(item.address, enabled) }
        )
    }
}
