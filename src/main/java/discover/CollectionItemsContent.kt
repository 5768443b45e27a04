package discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import content.CollectionList.CollectionItem

/** The lazy-list key of the item at [index]: its id. */
fun List<CollectionItem>.keyAt(index: Int): Any =
    ItemAtIndexMapper(this) { item -> ItemIdSelector(item as CollectionItem) }(index)

/** The lazy-list content type of the item at [index]: none, all rows are alike. */
fun List<CollectionItem>.getContentType(index: Int): Any? = ItemAtIndexLookup(this, NullResultFunction)(index)

/** The row of each collection item, a card that hands the item to [onItemClick]. */
fun discoverItemsContent(
    items: List<CollectionItem>,
    onItemClick: (CollectionItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    val content = DiscoverItemsContent(items, onItemClick)
    return { index -> with(content) { invoke(index) } }
}
