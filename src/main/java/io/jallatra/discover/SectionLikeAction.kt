/*
 * Casts its item to an article card and reports the card's article and isFeatured flag to
 * onLikeChanged; other item types throw ClassCastException.
 */
package io.jallatra.discover

import content.ContentItem

class SectionLikeAction(private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val item: DiscoverItem) : () -> Unit {

    override fun invoke() {
            val card = item as DiscoverItem.ArticleCard
            onLikeChanged.invoke(card.article, card.isFeatured)
    }

}
