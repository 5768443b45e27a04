package app.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import app.event.Event
import ui.event.EventTitleCard

internal fun LazyListScope.ActivityListContent(
    items: LazyPagingItems<Event>,
    onItemClick: (Event) -> Unit,
) {
    // Rows are keyed by event id, and null slots not yet loaded render nothing. Titles drop the
    // token id, so "Ape #42" with token 42 becomes "Ape ".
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
                    ).replace(
                        event.assetTokenId.toString(),
                        ""
                    )
                } ?: "Unknown item",
                listener = { onItemClick(event) }
            )
        }
    }
    // Spinner rows are appended after the items only while a refresh is loading.
    if (items.loadState.refresh == LoadState.Loading) {
        item(content = ActivityComposables.spacerItem)
        item(content = ActivityComposables.dividerItem)
    }
}
