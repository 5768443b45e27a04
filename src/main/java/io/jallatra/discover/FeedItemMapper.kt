/*
 * Maps one content item of a section to a feed item, marking it featured exactly when the
 * section's type is 1.
 */
package io.jallatra.discover

import content.ContentItem
import content.ContentSection

/**
 * Forwards to the type-qualified toDiscoverItem, so the receiver instance is not read.
 */
private fun DiscoverViewModel.toDiscoverItem(item: ContentItem, isFeatured: Boolean) =
    DiscoverViewModel.toDiscoverItem(item, isFeatured)

class FeedItemMapper(private val model: DiscoverViewModel, private val section: ContentSection) : (ContentItem) -> DiscoverItem {

    override fun invoke(it: ContentItem): DiscoverItem {
        return model.toDiscoverItem(it, section.type == 1)
    }
}
