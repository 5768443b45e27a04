/*
 * Draws the listing at a given index as a ListingCard. Its click action is remembered per onClick
 * and listing pair, so recomposition reuses it.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.market.Listing
import io.jallatra.collection.ListingCard
import io.jallatra.collection.ListingClickAction

class CollectionItemsRenderer(private val items: List<Listing>, private val onClick: (Listing) -> Unit) {

  @Composable
  fun Render(index: Int) {
    // The index must lie within items, or this throws.
    val listing = items[index]
    ListingCard(
      listing = listing,
      remember(onClick, listing) { ListingClickAction(onClick, listing) })
  }

}
