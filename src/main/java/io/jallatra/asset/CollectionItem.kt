/*
 * Draws a headline followed by the card for the state's collection, and draws no card while that
 * collection is null.
 */
package io.jallatra.asset

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.asset.AssetViewModel.UiState
import ui.theme.LocalTypography
import io.jallatra.ui.widget.CollectionCard

internal class CollectionItem(private val state: UiState) {

  @Composable
  operator fun invoke() {
    Column {
      Text(
        stringResource(R.string.asset_collection),
        style = LocalTypography.current.headline,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
      )
      // No click handler is passed, so this card handles no taps of its own; in ActionButtonItem
      // the surrounding Card takes the click.
      CollectionCard(state.collection, null)
    }
  }
}

// The collection card, drawn once the collection is known.
@Composable
private fun CollectionCard(collection: app.market.Collection?, onClick: ((app.market.Collection) -> Unit)?) {
  if (collection != null) CollectionCard(collection = collection, onClick = onClick)
}
