/*
 * Does the same adaptation as UrlClickHandler, and DiscoverItemRowContent builds it with
 * onSecondaryUrlAction, so it carries the secondary URL action.
 */
package io.jallatra.discover

import content.TelriTix

class UrlLongClickHandler(
    private val onUrlAction: (String, TelriTix) -> Unit,
    private val item: DiscoverItem,
) : Function1<String, Unit> {
    override operator fun invoke(url: String) {
        onUrlAction.invoke(url, (this.item as DiscoverItem.TelriTixItem).telriTix)
    }
}
