package io.jallatra.asset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.jallatra.R
import io.jallatra.ui.widget.OverflowMenu
import io.jallatra.ui.widget.OverflowMenuItem

class DetailTopBarContent(
    private val state: State<AssetViewModel.UiState>,
    private val onSave: (String, String) -> Unit,
    private val viewModel: AssetViewModel
) {
    @Composable
    fun invoke(scope: RowScope) {
        val state = state
        val permalink = state.value.permalink

        // Share is offered only when a permalink exists. Its click reads the file name at tap time
        // and does nothing if it is still null.
        if (permalink != null) {
            IconButton(
                onClick = {
                    state.value.filename?.let { onSave(permalink, it) }
                },
                content = { Icon(Icons.Default.Share, contentDescription = null) }
            )
        }

        val state2 = state

        // The save entry is only offered once both the media and its file name are known
        if (state2.value.media != null && state2.value.filename != null) {
            // The save item reads state when tapped, so it saves whatever media is current at that
            // moment.
            OverflowMenu(
                items = listOf(
                    OverflowMenuItem(
                        textLabelId = R.string.asset_right_click_save,
                        onClick = ContentFlowSource(viewModel, state)
                    )
                )
            )
        }
    }
}

// The asset's OpenSea link, under the name used above.
private val AssetViewModel.UiState.permalink: String? get() = openseaLink
