/*
 * Sends the TelriTixItem's source linkUrl to onLinkClick, and throws on another item type or a
 * null URL.
 */
package io.jallatra.discover

class ItemLinkAction(
    private val onLinkClick: (String) -> Unit,
    private val item: DiscoverItem,
) : Function0<Unit> {
    override operator fun invoke() {
        this.onLinkClick.invoke((this.item as DiscoverItem.TelriTixItem).telriTix.source.linkUrl!!)
    }
}
