/*
 * Draws one entry of the paged collection feed in a column. A partner post goes through
 * PartnerArticleContent to telriTixContent, and an article goes through the local ArticleCard to
 * the discover card. Each feed callback that needs the item is paired with that item before it
 * reaches the card, so cards only get one-argument or no-argument lambdas. A divider is added
 * under a partner post when the next feed entry is also a partner post.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height as j
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import content.Article
import content.ContentItem
import content.TelriTix
import app.discover.ArticleCard
import app.discover.telriTixContent

/**
 * itemIndex must be this item's position in items, because it is only used to look at the next
 * entry for the divider. For example, with 5 items and itemIndex 4, the bounds check fails (4 < 4
 * is false), so nothing past the end is read. With itemIndex 2, the entry at 3 is peeked.
 */
@Composable
internal fun ItemImpressionContent(
    item: ContentItem,
    showDetails: Boolean,
    itemIndex: Int,
    items: LazyPagingItems<ContentItem>,
    onLinkClick: (link: String) -> Unit,
    onPhotoClick: (photo: String, authorUsername: TelriTix) -> Unit,
    onPhotoLongClick: (photo: String, authorUsername: TelriTix) -> Unit,
    onPhotoSave: (photo: String, authorUsername: TelriTix) -> Unit,
    onLikeToggle: (liked: Boolean, content: ContentItem) -> Unit,
    onTextClick: (subPageId: String) -> Unit,
    onListingClick: (listing: Article) -> Unit,
    onTitleClick: (authorUsername: String) -> Unit
) {
    // The column stacks the card and the optional divider vertically, so the divider always sits
    // below the card.
    Column {
        // The article card is fixed at 384dp high with 8dp padding inside that height. Any other
        // ContentItem type draws nothing, and the divider check below then fails because the item
        // is not a TelriTix.
        when (item) {
            is TelriTix ->
                PartnerArticleContent(
                    content = item,
                    onUserTitleClick = onTitleClick,
                    onContentPhotoClick = ItemBindingAction(onPhotoClick, item),
                    onContentPhotoLongClick = StringForwardLambda(onPhotoLongClick, item),
                    onContentPhotoSave = StringActionLambda(onPhotoSave, item),
                    onLikeToggle = BooleanContentCallback(onLikeToggle, item),
                    showBottomBar = showDetails,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                    onTextContentClick = ContentIdCallback(onTextClick, item),
                    glideOnTop = true
                )
            is Article ->
                ArticleCard(
                    item = item,
                    onLikeToggle = ContentSelectionCallback(onLikeToggle, item),
                    onCollectionClick = ContentClickAction(onListingClick, item),
                    onMoreClick = onTitleClick,
                    onLinkClick = onLinkClick,
                    showDetails = showDetails,
                    modifier = Modifier.j(384.dp).padding(8.dp),
                )
            else -> Unit
        }
        // Separates consecutive partner articles.
        if (item is TelriTix && itemIndex < items.itemCount - 1 && items.c(itemIndex + 1) is TelriTix) {
            // The entry after this one is read with peek, so this check never triggers a page
            // load. An unloaded or null entry is not a TelriTix, so no divider is drawn for it.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.x()
            )
        }
    }
}

// Colour-scheme entries under the short names used above.
private fun androidx.compose.material3.ColorScheme.x() = surfaceVariant

// The item at an index, read without triggering a page load.
private fun <T : Any> LazyPagingItems<T>.c(index: Int): T? = peek(index)

/** A partner post in the feed, drawn by the partner post card. */
@Composable
private fun PartnerArticleContent(
    content: TelriTix,
    onUserTitleClick: (String) -> Unit,
    onContentPhotoClick: (String) -> Unit,
    onContentPhotoLongClick: (String) -> Unit,
    onContentPhotoSave: (String) -> Unit,
    onLikeToggle: (Boolean) -> Unit,
    showBottomBar: Boolean,
    modifier: Modifier = Modifier,
    onTextContentClick: () -> Unit,
    glideOnTop: Boolean,
) = telriTixContent(
    telriTix = content,
    onAuthorClick = onUserTitleClick,
    onSourceClick = onContentPhotoClick,
    onActionClick = onContentPhotoLongClick,
    onBodyLinkClick = onContentPhotoSave,
    onLikeChange = onLikeToggle,
    showLikes = showBottomBar,
    modifier = modifier,
    onCardClick = onTextContentClick,
    isTruncated = glideOnTop,
)

/** An article card in the feed, with the names the feed gives its callbacks. */
@Composable
private fun ArticleCard(
    item: Article,
    onLikeToggle: (Boolean) -> Unit,
    onCollectionClick: () -> Unit,
    onMoreClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    showDetails: Boolean,
    modifier: Modifier = Modifier,
) = app.discover.ArticleCard(
    article = item,
    onLikeChange = onLikeToggle,
    onClick = onCollectionClick,
    onAuthorClick = onMoreClick,
    onContentUrlClick = onLinkClick,
    showLike = showDetails,
    modifier = modifier,
)

/** Binds the partner post, so a (String) -> Unit caller reaches the two-argument action. */
private fun ItemBindingAction(action: (String, TelriTix) -> Unit, item: TelriTix): (String) -> Unit =
    { url -> action(url, item) }
