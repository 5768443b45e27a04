/*
 * Draws one discover feed entry by branching on its DiscoverItem subtype. It binds the feed-level
 * callbacks to the article, collection list or partner post the entry holds, so the card
 * composables never deal with the feed's signatures. Every branch except the header first calls
 * ContentVisibleEffect. That call reports the content visible when it enters the composition and
 * not visible when it leaves, keyed by the content's id. A carousel uses a pager only when it
 * holds two or more article cards. ArticleCustomCard draws one carousel card the way an article
 * entry is drawn, and CollectionListSection lays out a list's first collections.
 */
package io.jallatra.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.discover.ArticleCard
import app.discover.ItemCard
import app.discover.SectionHeader
import app.discover.telriTixContent
import content.Article
import content.CollectionList
import content.ContentItem
import content.TelriTix
import io.jallatra.R

/**
 * One entry of the discover feed: a day header, an article card, a collection list, a carousel of
 * articles or a partner post. A content entry reports itself visible while it is composed, that
 * is while [listState]'s list shows it.
 */
@Composable
fun DiscoverFeedItem(
    item: DiscoverItem,
    listState: LazyListState,
    onContentVisible: (ContentItem, Boolean) -> Unit,
    onCollectionTap: (collectionSlug: String) -> Unit,
    onCollectionViewMore: (collectionList: CollectionList) -> Unit,
    onArticleTap: (article: Article) -> Unit,
    onAuthorClick: (username: String) -> Unit,
    onPartnerSourceTap: (url: String, telriTix: TelriTix) -> Unit,
    onContentActionClick: (url: String) -> Unit,
    onMarkdownLinkTap: (url: String, telriTix: TelriTix) -> Unit,
    onTelriTixClick: (url: String) -> Unit,
    onContentLiked: (liked: Boolean, content: ContentItem) -> Unit,
    onSourceClick: (url: String) -> Unit,
    likesEnabled: Boolean,
) {
    // Each content branch calls ContentVisibleEffect before it draws, so the visibility report is
    // tied to the entry's own composition; a header reports nothing.
    when (item) {
        is DiscoverItem.Header -> SectionHeader(
            heading = item.heading,
            subheading = when (val label = item.label) {
                is DiscoverItem.Header.DayLabel.RelativeDay -> stringResource(label.resId)
                is DiscoverItem.Header.DayLabel.AbsoluteDay -> label.day
                // With no label, the header shows only its heading. A relative day resolves its
                // string resource, and an absolute day is already text.
                null -> null
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        is DiscoverItem.ArticleCard -> {
            // Keyed by the article's id, so recomposing with the same article does not report it
            // again.
            ContentVisibleEffect(item.article, onContentVisible)
            val article = item.article
            // Cards without an image only take the height they need.
            val sizeModifier = if (article.imageUrl == null) Modifier.fillMaxWidth() else Modifier.height(384.dp)
            // The like and tap lambdas close over this article, so the card's one-argument
            // callbacks reach the feed handlers with the right content. The horizontal padding is
            // added after the size choice made above.
            ArticleCard(
                article = article,
                onLikeChange = { liked -> onContentLiked(liked, article) },
                onClick = { onArticleTap(article) },
                onAuthorClick = onAuthorClick,
                onContentUrlClick = onSourceClick,
                showLike = likesEnabled,
                modifier = sizeModifier.padding(horizontal = 16.dp),
            )
        }

        is DiscoverItem.CollectionListCard -> {
            // The whole CollectionList is the content that is reported, not the collections inside
            // it.
            ContentVisibleEffect(item.content, onContentVisible)
            // The section's button takes no argument, so onViewMore wraps the call to hand over
            // this entry's list.
            CollectionListSection(
                list = item.content,
                onCollectionTap = onCollectionTap,
                onViewMore = { onCollectionViewMore(item.content) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        }

        is DiscoverItem.ContentCarousel -> {
            // This reports the carousel as a whole. For a single card it is the only report,
            // because that branch adds no effect of its own.
            ContentVisibleEffect(item.carousel, onContentVisible)
            // Items that are not article cards are dropped before counting. For example, three
            // items with one non-article give two cards and so a pager. With zero cards nothing is
            // drawn, but the carousel has still been reported visible.
            val cards = item.items.filterIsInstance<DiscoverItem.ArticleCard>()
            // Two or more cards get a pager; a single card is shown on its own.
            if (cards.size > 1) {
                // The pager gets the whole carousel item rather than the filtered cards, along
                // with onContentVisible, so that it can report cards itself.
                DiscoverPager(
                    group = item,
                    onItemClick = onArticleTap,
                    onLikeChanged = onContentLiked,
                    onLinkClick = onSourceClick,
                    onAuthorClick = onAuthorClick,
                    onContentVisible = onContentVisible,
                    likesEnabled = likesEnabled,
                )
            } else if (cards.size == 1) {
                // A lone card is drawn inline instead of in a one-page pager.
                val article = cards.first().article
                // This card always gets the fixed 384 dp height, even without an image, unlike the
                // article branch above.
                ArticleCard(
                    article = article,
                    onLikeChange = { liked -> onContentLiked(liked, article) },
                    onClick = { onArticleTap(article) },
                    onAuthorClick = onAuthorClick,
                    onContentUrlClick = onSourceClick,
                    showLike = likesEnabled,
                    modifier = Modifier.height(384.dp).padding(horizontal = 16.dp),
                )
            }
        }

        is DiscoverItem.TelriTixItem -> {
            // Taken once so that every lambda below closes over the same post.
            val telriTix = item.telriTix
            // Keyed by the post's id, like the other content branches.
            ContentVisibleEffect(telriTix, onContentVisible)
            // The source and body-link taps are bound with the post, so their handlers know which
            // post was tapped. The card tap passes only the post's id, and the action tap passes
            // only the url.
            telriTixContent(
                telriTix = telriTix,
                onAuthorClick = onAuthorClick,
                onSourceClick = { url -> onPartnerSourceTap(url, telriTix) },
                onActionClick = onContentActionClick,
                onBodyLinkClick = { url -> onMarkdownLinkTap(url, telriTix) },
                onLikeChange = { liked -> onContentLiked(liked, telriTix) },
                showLikes = likesEnabled,
                modifier = Modifier.padding(horizontal = 16.dp),
                onCardClick = { onTelriTixClick(telriTix.id) },
                isTruncated = true,
            )
        }
    }
}

/**
 * An article card of a carousel; it fills the width the pager gives it.
 */
@Composable
fun ArticleCustomCard(
    card: DiscoverItem.ArticleCard,
    onItemClick: (Article) -> Unit,
    onLikeChanged: (liked: Boolean, content: ContentItem) -> Unit,
    onLinkClick: (String) -> Unit,
    onAuthorClick: (url: String) -> Unit,
    onContentVisible: (content: ContentItem, visible: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    likesEnabled: Boolean,
) {
    // Taken from the card so that the report and the callbacks all use the same article.
    val article = card.article
    // Each card that is composed reports itself, which lets a pager report its cards one by one as
    // they enter and leave the composition.
    ContentVisibleEffect(article, onContentVisible)
    // The caller's modifier comes first, and the fixed height and padding are appended to it.
    ArticleCard(
        article = article,
        onLikeChange = { liked -> onLikeChanged(liked, article) },
        onClick = { onItemClick(article) },
        onAuthorClick = onAuthorClick,
        onContentUrlClick = onLinkClick,
        showLike = likesEnabled,
        modifier = modifier.height(384.dp).padding(horizontal = 16.dp),
    )
}

/**
 * A collection list: its title and subtitle, the first visibleItemsCount collections, and a
 * "view more" button when the list holds more than that.
 */
@Composable
private fun CollectionListSection(
    list: CollectionList,
    onCollectionTap: (collectionSlug: String) -> Unit,
    onViewMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 8 dp spacing separates the title, the subtitle, each collection and the button.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = list.title, style = MaterialTheme.typography.titleMedium)
        // A null subtitle adds no row at all, so no empty gap is left.
        list.subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        // For example, five collections with visibleItemsCount 3 show three. take requires a count
        // of zero or more and throws IllegalArgumentException for a negative one.
        list.collectionItems.take(list.visibleItemsCount).forEach { collection ->
            ItemCard(collection, onClick = { onCollectionTap(collection.collectionId) })
        }
        // Compared against the same count used by take above. With five collections and a count of
        // 3 the button shows; with a count of 5 or more it does not.
        if (list.collectionItems.size > list.visibleItemsCount) {
            // The handler is the lambda the feed built, which already carries this list.
            TextButton(onClick = onViewMore) {
                Text(stringResource(R.string.discover_view_more))
            }
        }
    }
}

/**
 * Reports [content] visible when it enters the composition and not visible when it leaves.
 */
@Composable
private fun ContentVisibleEffect(content: ContentItem, onContentVisible: (ContentItem, Boolean) -> Unit) {
    // Holding the newest callback lets a parent pass a new lambda without restarting the effect,
    // which would otherwise send a false report and then a true one.
    val onVisible by rememberUpdatedState(onContentVisible)
    // A new id disposes the old effect first, so the previous item is reported not visible before
    // the new one is reported visible.
    DisposableEffect(content.id) {
        // This runs once per key, on entering the composition, not on every recomposition.
        onVisible(content, true)
        // This captures the content of this effect run, so the "not visible" report names the item
        // that was shown.
        onDispose { onVisible(content, false) }
    }
}
