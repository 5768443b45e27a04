/*
 * Renders the card for one lazy list index; the index must be within items, and clicks pass that
 * same item to the callback.
 */
package discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.discover.ItemCard
import content.CollectionList.CollectionItem

class DiscoverItemsContent(
    private val items: List<CollectionItem>,
    private val itemContent: (CollectionItem) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        ItemCard(item, onClick = { itemContent(item) })
    }
}
