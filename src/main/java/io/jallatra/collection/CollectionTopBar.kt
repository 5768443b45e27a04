package io.jallatra.collection

import androidx.compose.runtime.Composable

/** The collection's top bar: back, title, share, and the listings' refresh-metadata menu. */
@Composable
internal fun CollectionTopBar(
    state: CollectionViewModel.UiState,
    onBack: () -> Unit,
    onShare: (String, String) -> Unit,
    onRefreshMetadata: () -> Unit,
) {
    CollectionTopBarSlot(onBack, state, onRefreshMetadata, onShare)()
}
