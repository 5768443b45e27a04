/*
 * Holds one UI state snapshot and draws the collection banner from its banner image URL and image
 * URL inside a lazy list item.
 */
package io.jallatra.collection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Contents of the header.
 */
class CollectionHeaderItem(
    val state: CollectionViewModel.UiState,
) {

    @Composable
    fun LazyItemScope.Content() {
        CollectionBanner(
            bannerImageUrl = state.bannerImageUrl,
            imageUrl = state.imageUrl,
        )
    }
}
