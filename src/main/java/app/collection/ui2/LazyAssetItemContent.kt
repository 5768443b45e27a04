/*
 * Draws one trait row per lazy-list index: invoke reads the trait at that index and gives TraitRow
 * a click action that calls onSelect with that trait. The action is remembered with onSelect and
 * the trait as keys, so it is rebuilt only when either one changes.
 */
package app.collection.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.jallatra.asset.AssetViewModel
import io.jallatra.asset.TraitClickAction
import io.jallatra.asset.TraitRow

class LazyAssetItemContent(
    private val items: List<AssetViewModel.UiState.TraitUiState>,
    private val onSelect: (AssetViewModel.UiState.TraitUiState) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val t = items[index]
        val onClick = remember(onSelect, t) { TraitClickAction(onSelect, t) }
        TraitRow(item = t, onItemClick = onClick)
    }
}

// The row click hands the whole trait to onSelect, under the names used above.
private fun TraitClickAction(onSelect: (AssetViewModel.UiState.TraitUiState) -> Unit, trait: AssetViewModel.UiState.TraitUiState): () -> Unit =
    { onSelect(trait) }

@Composable
private fun TraitRow(item: AssetViewModel.UiState.TraitUiState, onItemClick: () -> Unit) =
    io.jallatra.asset.TraitRow(trait = item, onClick = onItemClick)
