/*
 * Wraps the collection section in a clickable, rounded, slightly raised card, so a tap anywhere on
 * the card calls the handler given at construction. The card body is CollectionItem drawn from the
 * same state.
 */
package io.jallatra.asset

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.jallatra.asset.AssetViewModel.UiState

internal class ActionButtonItem(private val state: UiState,
  private val onClick: () -> Unit) {

  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  operator fun invoke() {
    Card(
      onClick = { onClick() },
      modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
      shape = RoundedCornerShape(12.dp),
      elevation = 2.dp
    ) {
      CollectionItem(state)()
    }
  }
}
