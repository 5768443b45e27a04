/*
 * Renders collection links as a column of transparent list items, one per tab in list order, with
 * the headline, leading and trailing parts built from that tab.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.market.CollectionDetails

@Composable
fun CollectionTabRowContent(
    tabs: List<CollectionDetails.Link>,
    onTabSelected: (url: String) -> Unit,
) {
    run {
        Column {
            tabs.map { tab ->
                val url = tab.url
                // Keyed on the callback and the URL, so each row keeps its click object across
                // recompositions until either changes; one is built even when the URL is null.
                val onClick = remember(onTabSelected, url) {
                    CollectionLinkClick(onTabSelected, url)
                }
                // Only entries that carry a URL react to clicks
                ListItem(
                    headlineContent = CollectionLinkHeadline(tab),
                    modifier = Modifier.conditional(url != null, onClick),
                    leadingContent = CollectionLinkLeading(tab),
                    trailingContent = CollectionLinkTrailing(tab),
                    colors = ListItemDefaults.colors(containerColor = Color.Transparent)
                )
            }
        }
    }
}
