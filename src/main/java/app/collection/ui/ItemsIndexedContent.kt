/*
 * Bridges one paged feed slot to ItemImpressionContent: a loaded entry fires its visibility
 * callback, then is drawn with the handlers passed on under that component's parameter names, for
 * example onSourceClick arriving as onPhotoClick and onAuthorClick as onTitleClick.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.LazyPagingItems
import content.Article
import content.ContentItem
import content.TelriTix

/**
 * One feed entry on the overview. It reports itself visible once it is composed, that is once the
 * grid shows it; a placeholder draws nothing.
 */
@Composable
fun ItemsIndexedContent(
    contentItem: ContentItem?,
    showViewAll: Boolean,
    gridState: LazyGridState,
    onItemVisible: (ContentItem) -> Unit,
    onAuthorClick: (String) -> Unit,
    likesEnabled: Boolean,
    contentItems: LazyPagingItems<ContentItem>,
    onLinkClick: (String) -> Unit,
    onSourceClick: (String, TelriTix) -> Unit,
    onActionClick: (String, TelriTix) -> Unit,
    onContentBodyLinkClicked: (String, TelriTix) -> Unit,
    onContentLikeChange: (Boolean, ContentItem) -> Unit,
    onTelriTixClick: (String) -> Unit,
    onArticleClick: (Article) -> Unit,
) {
    if (contentItem == null) return
    // Keyed by the id, the effect runs once per entry while it stays composed; recomposition does
    // not repeat it, but a new id in this slot fires it again.
    LaunchedEffect(contentItem.id) { onItemVisible(contentItem) }
    // The index is the entry's position in the current snapshot of loaded items.
    ItemImpressionContent(
        item = contentItem,
        showDetails = likesEnabled,
        itemIndex = contentItems.itemSnapshotList.indexOf(contentItem),
        items = contentItems,
        onLinkClick = onLinkClick,
        onPhotoClick = onSourceClick,
        onPhotoLongClick = onActionClick,
        onPhotoSave = onContentBodyLinkClicked,
        onLikeToggle = onContentLikeChange,
        onTextClick = onTelriTixClick,
        onListingClick = onArticleClick,
        onTitleClick = onAuthorClick,
    )
}
