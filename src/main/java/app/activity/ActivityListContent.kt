/*
 * Fills a lazy list with paged activity events: each loaded event becomes a titled card that
 * reports clicks, and while a refresh is loading a spacer and progress indicator follow the rows.
 * The private items overload bridges LazyPagingItems into LazyListScope's count-based items call,
 * with ItemIdSelector supplying keys.
 */
package app.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.event.Event
import ui.event.EventTitleCard

internal fun LazyListScope.ActivityListContent(
    items: LazyPagingItems<Event>,
    onItemClick: (Event) -> Unit,
) {
    // Slots whose event is still null render nothing. The title prefers assetName over
    // collectionName, removes "#<tokenId>" anywhere, then a trailing bare token id: "Ape #42" with
    // token 42 becomes "Ape " (the space stays); "Unknown item" is used when both names are null.
    items(
        items = items,
        key = ItemIdSelector
    ) { item ->
        item?.let { event ->
            EventTitleCard.showEventCard(
                event = event,
                title = (event.assetName ?: event.collectionName)?.let { s ->
                    s.replace(
                        "#${event.assetTokenId}",
                        ""
                    ).removeSuffix(
                        event.assetTokenId.toString()
                    )
                } ?: "Unknown item",
                listener = { onItemClick(event) }
            )
        }
    }
    // Matches only a refresh in progress, not an error or a finished load.
    if (items.loadState.refresh == LoadState.Loading) {
        item(content = ActivityComposables.spacerItem)
        item(content = ActivityComposables.dividerItem)
    }
}

// One row per paged item, keyed by key(item) once the item is loaded and by its index before.
private fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: (T) -> Any,
    itemContent: @Composable LazyItemScope.(T?) -> Unit
) = items(count = items.itemCount, key = items.itemKey(key)) { index ->
    itemContent(items[index])
}
