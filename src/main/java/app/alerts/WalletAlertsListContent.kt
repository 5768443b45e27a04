/*
 * Feeds wallet alert items into a LazyListScope. Each row gets a key and a content type from
 * mapper objects and is drawn by WalletAlertItemContent. OwnedCollectionAlertsListContent builds
 * this object and applies it to its receiver straight away.
 */
package app.alerts

import androidx.compose.foundation.lazy.LazyListScope

class WalletAlertsListContent(
    private val state: OwnedCollectionAlertsUiState,
    private val onToggle: (String, Boolean) -> Unit,
    private val selectedIndex: Int,
    private val onItemClick: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val walletAlerts = state.walletCollectionAlertItems
        val size = walletAlerts.size
        val key = IndexedAlertItemMapper(walletAlerts, AlertItemIdSelector)
        val contentType = IndexedNotificationMapper(walletAlerts, NullSelector)
        val itemContent = WalletAlertItemContent(walletAlerts, onToggle, selectedIndex, onItemClick)
        // Creates one lazy item per alert, using the same list that the key, type and content
        // objects index into.
        p1.items(size, key, contentType) { index -> itemContent(this, index) }
    }
}

/**
 * One row per wallet with its owned-collection price alerts switch; an enabled row opens that
 * wallet's collection settings.
 */
internal fun LazyListScope.OwnedCollectionAlertsListContent(
    state: OwnedCollectionAlertsUiState,
    onToggle: (String, Boolean) -> Unit,
    onConfigureCollectionsEnabled: (String) -> Unit
) = WalletAlertsListContent(state, onToggle, -1, onConfigureCollectionsEnabled)(this)
