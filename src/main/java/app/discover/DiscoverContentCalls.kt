package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import content.Article
import content.CollectionList
import content.ContentItem
import content.TelriTix
import io.jallatra.discover.DiscoverItem

/**
 * [io.jallatra.discover.DiscoverContent] under the parameter names [DiscoverScreenContent] passes its
 * callbacks by, in the same order.
 */
@Composable
internal fun DiscoverContent(
    items: LazyPagingItems<DiscoverItem>,
    onFilterToggle: (ContentItem, Boolean) -> Unit,
    onQueryChange: (String) -> Unit,
    onItemOpen: (CollectionList) -> Unit,
    onDetails: (Article) -> Unit,
    onClear: (String) -> Unit,
    onTagAdd: (String, TelriTix) -> Unit,
    onTextChange: (String) -> Unit,
    onTagRemove: (String, TelriTix) -> Unit,
    onRetry: (String) -> Unit,
    onBookmark: (Boolean, ContentItem) -> Unit,
    onSearch: (String) -> Unit,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
) = io.jallatra.discover.DiscoverContent(
    items, onFilterToggle, onQueryChange, onItemOpen, onDetails, onClear, onTagAdd, onTextChange, onTagRemove, onRetry,
    onBookmark, onSearch, isLoading, onRefresh, modifier,
)
