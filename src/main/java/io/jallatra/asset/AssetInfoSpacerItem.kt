package io.jallatra.asset

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class AssetInfoSpacerItem(
    private val padding: Float,
    private val state: State<AssetViewModel.UiState>
) {
    /**
     * Draws the asset thumbnail from the current state with the given padding.
     */
    @Composable
    fun invoke(items: LazyItemScope) {
        AssetThumbnail(
            state.value,
            padding = padding
        )
    }
}

// The thumbnail with its size given in dp as a plain number.
@Composable
private fun AssetThumbnail(media: AssetViewModel.UiState, padding: Float) = AssetThumbnail(media, padding.dp)
