/*
 * Casts its item to a collection list card and reports the card's collection and its isFeatured
 * flag to onLikeChanged; other item types throw ClassCastException.
 */
package io.jallatra.discover

import content.ContentItem

class ContentLikeAction(private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val item: DiscoverItem) : () -> Unit {


    override fun invoke() {
        val card = item as DiscoverItem.CollectionListCard
        onLikeChanged.invoke(card.content, card.isFeatured)
    }


}
