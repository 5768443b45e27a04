/*
 * Forwards its stored content item to the click callback on each invocation.
 */
package app.collection.ui

import content.ContentItem

internal class ClickEventAction(
    private val onClick: (ContentItem) -> Unit,
    private val event: ContentItem
) : () -> Unit {
    override fun invoke() {
        onClick(event)
    }
}
