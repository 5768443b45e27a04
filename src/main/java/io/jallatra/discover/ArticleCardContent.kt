/*
 * Renders one article card in the discover list at a fixed size. It wraps the stored article and
 * its callbacks into ArticleFeaturedChangeHandler and ArticleTapAction, so the shared ArticleCard
 * receives only plain lambdas.
 */
package io.jallatra.discover

import androidx.compose.runtime.Composable
import content.Article
import content.ContentItem
import impression.ItemImpressionScope
import layout.LayoutConstraintsScope
import layout.SizeModifiers
import app.discover.ArticleCard
import maintenance.UiModifier

/**
 * Article card item.
 */
class ArticleCardContent(
    private val item: DiscoverItem.ArticleCard,
    private val onCollectionTap: (String) -> Unit,
    private val onSourceTap: (String) -> Unit,
    private val compact: Boolean,
    private val screenInfo: LayoutConstraintsScope,
    private val changedBits: Int,
    private val onFeaturedChanged: (Boolean, ContentItem) -> Unit,
    private val onArticleTap: (Article) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: ItemImpressionScope
    ) {

        // Width is the layout's maxWidth less 64, and height is fixed at 384; for a maxWidth of
        // 400 the card is 336 wide.
        val modifier = SizeModifiers.height(
            SizeModifiers.width(
                UiModifier,
                screenInfo.maxWidth() - 64
            ),
            384
        )

        // A new pair of handlers is created on each composition, and each one holds this card's
        // item.
        ArticleCard(
            article = item.article,
            onFeaturedChanged = ArticleFeaturedChangeHandler(onFeaturedChanged, item),
            onArticleTap = ArticleTapAction(onArticleTap, item),
            onCollectionTap = onCollectionTap,
            onSourceTap = onSourceTap,
            compact = compact,
            modifier = modifier
        )
    }
}
