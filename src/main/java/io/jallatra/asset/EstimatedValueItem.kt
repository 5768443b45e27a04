/*
 * Draws the estimated value section from the state's estimate entry and forwards taps on its
 * action to the given callback.
 */
package io.jallatra.asset

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.asset.AssetViewModel.UiState

internal class EstimatedValueItem(private val state: UiState, private val onAction: () -> Unit) {

  @Composable
  operator fun invoke() {
    // Padding order is start, top, end, bottom: 16 dp on each side, none on top and 24 dp below.
    EstimatedValueSection(
      state.estimatedValue,
      onAction,
      modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 24.dp)
    )
  }
}

// The estimated value row of the state, under the name used above.
private val UiState.estimatedValue: AssetListItem get() = estimatedValueState
