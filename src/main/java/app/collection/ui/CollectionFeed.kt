/*
 * Shows a paged list of content items in a lazy column and tells callers which items get composed
 * and which loaded item is last on screen. The paged items feed the column through the private
 * items extension below, which keys rows by id. Each loaded item goes through CollectionFeedItem,
 * which passes the click callbacks on to ItemImpressionContent. A derived state watches the list
 * layout, and an effect keyed on its result calls onFeedContentViewed. A spinner row is added
 * after the items while the next page loads.
 */
package app.collection.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import content.Article
import content.ContentItem
import content.TelriTix

@Composable
fun CollectionFeed(
    contentItems: LazyPagingItems<ContentItem>,
    onContentAuthorClick: (artistProfileId: String) -> Unit,
    onContentSourceClick: (articleId: String, telriTix: TelriTix) -> Unit,
    onContentActionClick: (action: String, telriTix: TelriTix) -> Unit,
    onContentBodyLinkClicked: (url: String, telriTix: TelriTix) -> Unit,
    onTelriTixClick: (url: String) -> Unit,
    onContentItemVisible: (item: ContentItem) -> Unit,
    onFeedContentViewed: (item: ContentItem) -> Unit,
    onContentLikeChange: (isLiked: Boolean, item: ContentItem) -> Unit,
    onArticleClick: (article: Article) -> Unit,
    onLinkClick: (String) -> Unit,
    showHeader: Boolean,
    modifier: Modifier = Modifier,
) {
    // The one list state is shared by the derived state below, the LazyColumn and every row.
    val listState = rememberLazyListState()
    // Keyed on contentItems so a new paging object rebuilds the state. The snapshot holds
    // placeholders as null, so this is null when nothing is shown or the last visible slot is a
    // placeholder.
    val lastVisibleItem: ContentItem? by remember(contentItems, listState) {
        // derivedStateOf notifies readers only when the computed item changes, so scrolling inside
        // the same last item causes no recomposition.
        derivedStateOf {
            // The spinner row sits at index itemCount, and the filter drops it. For example, with
            // 20 items and visible indexes 17 to 20, it picks 19. peek reads the slot without
            // making Paging load more pages.
            listState.layoutInfo.visibleItemsInfo
                .lastOrNull { it.index < contentItems.itemCount }
                ?.let { contentItems.peek(it.index) }
        }
    }
    // Reports the last visible item whenever it changes
    LaunchedEffect(lastVisibleItem) {
        // The effect restarts only when the key changes, so a null result cancels the effect
        // without calling anything.
        lastVisibleItem?.let { onFeedContentViewed(it) }
    }
    // The 64 dp bottom padding leaves empty space under the last row.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 64.dp),
    ) {
        // Ids must be unique among the loaded items, because LazyColumn rejects a key that is used
        // twice. Placeholders are keyed by their index until they load.
        items(contentItems, key = { it.id }) { item ->
            CollectionFeedItem(
                item = item,
                contentItems = contentItems,
                listState = listState,
                showHeader = showHeader,
                onContentItemVisible = onContentItemVisible,
                onContentAuthorClick = onContentAuthorClick,
                onLinkClick = onLinkClick,
                onTelriTixClick = onTelriTixClick,
                onArticleClick = onArticleClick,
                onContentSourceClick = onContentSourceClick,
                onContentActionClick = onContentActionClick,
                onContentBodyLinkClicked = onContentBodyLinkClicked,
                onContentLikeChange = onContentLikeChange,
            )
        }
        // Only append loading adds the spinner; refresh or prepend loading adds nothing here.
        if (contentItems.loadState.append == LoadState.Loading) {
            item { CircularProgressIndicator() }
        }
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

/**
 * One feed entry. It reports itself visible once it is composed, that is once the list shows it; a
 * placeholder draws nothing.
 */
@Composable
private fun CollectionFeedItem(
    item: ContentItem?,
    contentItems: LazyPagingItems<ContentItem>,
    listState: LazyListState,
    showHeader: Boolean,
    onContentItemVisible: (ContentItem) -> Unit,
    onContentAuthorClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onTelriTixClick: (String) -> Unit,
    onArticleClick: (Article) -> Unit,
    onContentSourceClick: (String, TelriTix) -> Unit,
    onContentActionClick: (String, TelriTix) -> Unit,
    onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    onContentLikeChange: (Boolean, ContentItem) -> Unit,
) {
    // A placeholder returns before the effect, so no visibility is reported for it.
    if (item == null) return
    // Keyed on the id, this runs once each time the row enters composition. A row that is scrolled
    // away and later composed again reports again.
    LaunchedEffect(item.id) { onContentItemVisible(item) }
    // indexOf scans the current snapshot using equals and gives -1 if the item is not in it.
    ItemImpressionContent(
        item = item,
        showDetails = showHeader,
        itemIndex = contentItems.itemSnapshotList.indexOf(item),
        items = contentItems,
        onLinkClick = onLinkClick,
        onPhotoClick = onContentSourceClick,
        onPhotoLongClick = onContentActionClick,
        onPhotoSave = onContentBodyLinkClicked,
        onLikeToggle = onContentLikeChange,
        onTextClick = onTelriTixClick,
        onListingClick = onArticleClick,
        onTitleClick = onContentAuthorClick,
    )
}
