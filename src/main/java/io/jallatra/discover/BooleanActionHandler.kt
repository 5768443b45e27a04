/*
 * Adapts a (Boolean, ContentItem) callback into a one-argument function by supplying the wrapped
 * TelriTixItem's telriTix as the content.
 */
package io.jallatra.discover

import content.ContentItem

class BooleanActionHandler(
    private val onBooleanAction: (Boolean, ContentItem) -> Unit,
    private val item: DiscoverItem,
) : Function1<Boolean, Unit> {
    override operator fun invoke(boolean: Boolean) {
        onBooleanAction.invoke(boolean, (this.item as DiscoverItem.TelriTixItem).telriTix)
    }
}
