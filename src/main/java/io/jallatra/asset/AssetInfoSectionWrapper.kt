package io.jallatra.asset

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
