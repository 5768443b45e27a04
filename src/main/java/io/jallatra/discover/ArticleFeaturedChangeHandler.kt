/*
 * Adapts a (Boolean, ContentItem) callback to a one-argument Boolean callback by fixing the card's
 * article as the content.
 */
package io.jallatra.discover

import content.ContentItem

class ArticleFeaturedChangeHandler(
    private val onFeaturedChanged: (Boolean, ContentItem) -> Unit,
    private val item: DiscoverItem.ArticleCard
) : (
    Boolean
) -> Unit {

    override fun invoke(
        isFeatured: Boolean
    ) = onFeaturedChanged(
        isFeatured,
        item.article
    )
}
