/*
 * Shows a collection's marketplaces: several go into an expandable list, and a single one into one
 * item row. Both paths use the same full-width, padded modifier. A tap hands the marketplace's
 * collection URL to onItemClick, and a marketplace with no URL gives no call. The compact flag is
 * inverted to set whether the list starts expanded, and onToggle receives the list's checked
 * changes.
 */
package app.collection.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.market.Collection as Collection2
import io.jallatra.collection.FilterItem
import io.jallatra.collection.ItemList

class CollectionListingItem(
    private val items: List<Collection2.MarketplaceData>,
    private val onItemClick: (String) -> Unit,
    private val compact: Boolean,
    private val onToggle: (Boolean) -> Unit
) {
    @Composable
    fun Render() {
        // More than one marketplace goes to the list; the else branch covers zero or one.
        if (this.items.size > 1) {
            ItemList(
                list = items,
                onItemClick,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                expanded = !compact,
                onToggle
            )
        } else {
            // single() throws on an empty list, so with no marketplaces this fails instead of
            // drawing nothing.
            FilterItem(
                item = items.single(),
                onItemClick,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

/** The marketplaces as an expandable list; a tap hands back the marketplace's page. */
@Composable
internal fun ItemList(
    list: List<Collection2.MarketplaceData>,
    onItemClick: (String) -> Unit,
    modifier: Modifier,
    expanded: Boolean,
    onToggle: (Boolean) -> Unit,
) = ItemList(
    items = list,
    onTabSelected = { marketplace -> marketplace.collectionUrl?.let(onItemClick) },
    modifier = modifier,
    initiallyExpanded = expanded,
    onCheckedChange = onToggle,
)

/** One marketplace; a tap hands back its page. */
@Composable
internal fun FilterItem(
    item: Collection2.MarketplaceData,
    onItemClick: (String) -> Unit,
    modifier: Modifier,
) = FilterItem(
    marketplace = item,
    onClick = { marketplace -> marketplace.collectionUrl?.let(onItemClick) },
    modifier = modifier,
)
