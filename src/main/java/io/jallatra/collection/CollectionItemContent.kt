/*
 * Renders the price badge for one listings state inside a lazy list item, passing its floor
 * resistance, supply share and badge callback through unchanged.
 */
package io.jallatra.collection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.market.FloorResistanceBucket

class CollectionItemContent(
  private val item: CollectionState.Listings,
  private val content: (FloorResistanceBucket, Int) -> Unit,
) {

  @Composable
  fun LazyItemScope.Content() {
    // Adds 16 dp of space below the badge.
    PriceBadge(
      floorResistanceBucket = item.floorResistance,
      supplyPercentage = item.supplyPercentage,
      badge = content,
      modifier = Modifier.padding(bottom = 16.dp),
    )
  }
}
