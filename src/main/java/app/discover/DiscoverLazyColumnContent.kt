package app.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import content.ContentItem
import content.Article
import content.CollectionList
import content.TelriTix
import io.jallatra.discover.DiscoverItem
import io.jallatra.discover.DiscoverItemsIndexedContent

/**
 * Lazy-column body for the discover feed. It emits the paged rows, then an optional loading
 * footer.
 */
private class DiscoverLazyColumnContent(
    private val items: LazyPagingItems<DiscoverItem>,
    private val listState: LazyListState,
    private val onFilterToggle: (ContentItem, Boolean) -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val pageSize: Int,
    private val onItemOpen: (CollectionList) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onClear: (String) -> Unit,
    private val isLoading: Boolean,
    private val spanCount: Int,
    private val onBookmark: (Boolean, ContentItem) -> Unit,
    private val onDetails: (Article) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onTagAdd: (String, TelriTix) -> Unit,
    private val onTagRemove: (String, TelriTix) -> Unit,
    private val onRetry: (String) -> Unit,
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by item id, so row state follows an item when pages shift. Each row draws
        // its own index and item; the whole paging list goes with them, with pageSize and
        // spanCount. A placeholder (null item) draws nothing.
        scope.itemsIndexed(
            items = items,
            key = ItemIdKeySelector,
        ) { index, item ->
            DiscoverItemsIndexedContent(
                itemCount = pageSize,
                imageIndex = spanCount,
                state = listState,
                items = items,
                onItemClick = onQueryChange,
                onLinkClick = onItemOpen,
                onSave = onSearch,
                onCopyClick = onClear,
                onItemAction = onDetails,
                onLinkAction = onTextChange,
                onTextAction = onRetry,
                onBooleanAction = onFilterToggle,
                onUrlAction = onBookmark,
                onSecondaryUrlAction = onTagAdd,
                onToggle = onTagRemove,
                isSelected = isLoading,
            )(this, index, item ?: return@itemsIndexed, currentComposer, 0)
        }

        // Extra footer item while the next page is being appended
        if (items.loadState.append == LoadState.Loading) {
            // Added after every paged row, so it always sits at the bottom. It is present only
            // while append is Loading and has no key.
            scope.item {
                DiscoverLoadingFooter()
            }
        }
    }
}
