package io.jallatra.discover

import androidx.compose.runtime.Composer
import content.Article
import content.ContentItem
import io.jallatra.portfolio.balance.invokeComposable

/**
 * [DiscoverPager] called the way a compiled carousel row calls it: the author and link callbacks
 * first, then the like and visibility ones (as the row hands them to [app.discover.ArticleCard]),
 * with the composer and the changed bits.
 */
fun DiscoverPager(
    group: DiscoverItem.ContentCarousel,
    onItemClick: (Article) -> Unit,
    onAuthorClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onLikeChanged: (Boolean, ContentItem) -> Unit,
    onContentVisible: (ContentItem, Boolean) -> Unit,
    likesEnabled: Boolean,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer, changed) {
    DiscoverPager(group, onItemClick, onLikeChanged, onLinkClick, onAuthorClick, onContentVisible, likesEnabled)
}
