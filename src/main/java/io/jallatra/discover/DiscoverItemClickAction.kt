package io.jallatra.discover

import content.ContentItem

/**
 * Reports a partner article together with its isFeatured flag.
 */
class DiscoverItemClickAction(
    private val onToggle: (ContentItem, Boolean) -> Unit,
    private val item: DiscoverItem,
) : Function0<Unit> {
    override operator fun invoke() {
        // item must be a TelriTixItem, otherwise the cast throws.
        val telriTixItem = this.item as DiscoverItem.TelriTixItem
        onToggle.invoke(telriTixItem.telriTix, telriTixItem.isFeatured)
    }
}
