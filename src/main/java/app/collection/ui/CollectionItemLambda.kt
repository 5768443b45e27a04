/*
 * Composable pass-through that hands the marketplace data, the content callback and the modifier
 * parameter onClick unchanged to FilterItem.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.market.Collection as Collection2
import io.jallatra.collection.FilterItem

@Composable
fun CollectionItemLambda(
    itemState: Collection2.MarketplaceData,
    content: (String) -> Unit,
    onClick: Modifier
) {
    FilterItem(
        itemState,
        content,
        onClick
    )
}
