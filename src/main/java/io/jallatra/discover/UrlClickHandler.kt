/*
 * Adapts a URL callback to one argument by pairing each URL with the wrapped TelriTixItem's
 * telriTix.
 */
package io.jallatra.discover

import content.TelriTix

class UrlClickHandler(
    private val onUrlAction: (String, TelriTix) -> Unit,
    private val item: DiscoverItem,
) : Function1<String, Unit> {
    override operator fun invoke(url: String) {
        onUrlAction.invoke(url, (this.item as DiscoverItem.TelriTixItem).telriTix)
    }
}
