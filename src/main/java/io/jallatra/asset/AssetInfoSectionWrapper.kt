package io.jallatra.asset

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

class AssetInfoSectionWrapper(private val uiState: AssetViewModel.UiState, private val padding: Float, private val changedFlags: Int) {
    /**
     * Draws the thumbnail from the state snapshot given at construction, not from live state.
     */
    @Composable
    fun invoke() {
        AssetThumbnail(
            uiState,
            padding = padding
        )
    }
}

// The thumbnail with its size given in dp as a plain number.
@Composable
private fun AssetThumbnail(media: AssetViewModel.UiState, padding: Float) = AssetThumbnail(media, padding.dp)
