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
import androidx.paging.compose.items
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
    val listState = rememberLazyListState()
    // Keyed on contentItems so a new paging object rebuilds the state. The snapshot holds
    // placeholders as null, so this is null when nothing is loaded or the last slot is a
    // placeholder.
    val lastVisibleItem: ContentItem? by remember(contentItems) { derivedStateOf { contentItems.itemSnapshotList.lastOrNull() } }
    // Reports the last loaded item whenever it changes
    LaunchedEffect(lastVisibleItem) {
        // A null item is never reported.
        lastVisibleItem?.let { onFeedContentViewed(it) }
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 64.dp),
    ) {
        // Stable ids keep each row's state across page loads; a repeated id makes LazyColumn
        // throw.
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
        // The spinner shows only while the next page appends, not during the initial refresh.
        if (contentItems.loadState.append == LoadState.Loading) {
            item { CircularProgressIndicator() }
        }
    }
}
