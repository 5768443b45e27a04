/*
 * Keeps the paging items, the screen callbacks, the loading flag, the refresh action and the
 * modifier, so the discover screen can be passed around as a no-argument composable. When invoked
 * it calls DiscoverContent once and forwards each stored value under the same parameter name. It
 * adds no state or logic of its own. The result depends only on the constructor arguments.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import content.Article
import content.CollectionList
import content.ContentItem
import content.TelriTix
import io.jallatra.discover.DiscoverItem
import app.discover.DiscoverContent

/**
 * The callback types have to match what DiscoverContent takes. The (String, TelriTix) pair and the
 * (Boolean, ContentItem) versus (ContentItem, Boolean) order must stay as declared.
 */
internal class DiscoverScreenContent(
    private val items: LazyPagingItems<DiscoverItem>,
    private val onFilterToggle: (ContentItem, Boolean) -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onItemOpen: (CollectionList) -> Unit,
    private val onDetails: (Article) -> Unit,
    private val onClear: (String) -> Unit,
    private val onTagAdd: (String, TelriTix) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onTagRemove: (String, TelriTix) -> Unit,
    private val onRetry: (String) -> Unit,
    private val onBookmark: (Boolean, ContentItem) -> Unit,
    private val onSearch: (String) -> Unit,
    private val isLoading: Boolean,
    private val onRefresh: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is named, so reordering the constructor parameters does not change which
        // callback reaches which parameter.
        DiscoverContent(
            items = items,
            onFilterToggle = onFilterToggle,
            onQueryChange = onQueryChange,
            onItemOpen = onItemOpen,
            onDetails = onDetails,
            onClear = onClear,
            onTagAdd = onTagAdd,
            onTextChange = onTextChange,
            onTagRemove = onTagRemove,
            onRetry = onRetry,
            onBookmark = onBookmark,
            onSearch = onSearch,
            isLoading = isLoading,
            onRefresh = onRefresh,
            modifier = modifier,
        )
    }
}
