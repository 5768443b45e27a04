package io.jallatra.discover

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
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

/** The carousel card the compiled carousel item lambda ([ItemListContent]) calls: the pager above. */
fun DiscoverItemCard(
    group: DiscoverItem.ContentCarousel,
    onItemClick: (Article) -> Unit,
    onAuthorClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onLikeChanged: (Boolean, ContentItem) -> Unit,
    onContentVisible: (ContentItem, Boolean) -> Unit,
    likesEnabled: Boolean,
    composer: Composer,
    changed: Int,
) = DiscoverPager(group, onItemClick, onAuthorClick, onLinkClick, onLikeChanged, onContentVisible, likesEnabled, composer, changed)

/**
 * Material's IconButton as the compiled top bar calls it: with the composer, the changed bits and a
 * mask of the parameters left at their defaults (bit n set: parameter n takes its default).
 */
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?,
    content: @Composable () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, changed) {
    androidx.compose.material3.IconButton(
        onClick,
        if (defaults and 2 != 0) Modifier else modifier!!,
        if (defaults and 4 != 0) true else enabled,
        if (defaults and 8 != 0) IconButtonDefaults.iconButtonColors() else colors!!,
        if (defaults and 16 != 0) null else interactionSource,
        content = content,
    )
}
