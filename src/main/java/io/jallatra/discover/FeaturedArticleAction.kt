/*
 * Binds a card to a (ContentItem, Boolean) callback, passing the article and the card's stored
 * isFeatured; the argument order is the reverse of ArticleFeaturedChangeHandler's callback.
 */
package io.jallatra.discover

import content.ContentItem

class FeaturedArticleAction(
    private val onFeaturedChanged: (ContentItem, Boolean) -> Unit,
    private val item: DiscoverItem.ArticleCard
) : () -> Unit {

    override fun invoke() = onFeaturedChanged(
        item.article,
        item.isFeatured
    )
}
