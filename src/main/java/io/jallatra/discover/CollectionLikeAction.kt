package io.jallatra.discover

import content.ContentItem

class CollectionLikeAction(private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val item: DiscoverItem) : () -> Unit {

    override fun invoke() {
            // Throws ClassCastException unless item is a CarouselCard.
            val card = item as DiscoverItem.CarouselCard
            onLikeChanged.invoke(card.content, card.isFeatured)
    }

    }
