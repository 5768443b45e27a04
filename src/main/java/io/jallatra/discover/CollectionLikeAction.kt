package io.jallatra.discover

import content.ContentItem

/** A carousel's content item: the carousel. */
private val DiscoverItem.ContentCarousel.content get() = carousel

class CollectionLikeAction(private val onLikeChanged: (ContentItem, Boolean) -> Unit, private val item: DiscoverItem) : () -> Unit {

    override fun invoke() {
            // Throws ClassCastException unless item is a ContentCarousel.
            val card = item as DiscoverItem.ContentCarousel
            onLikeChanged.invoke(card.content, card.isFeatured)
    }

    }
