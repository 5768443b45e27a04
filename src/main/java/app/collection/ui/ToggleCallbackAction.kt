/*
 * Adapts a (Boolean, ContentItem) callback to a single-Boolean toggle by binding one fixed content
 * item.
 */
package app.collection.ui

import content.ContentItem

class ToggleCallbackAction(
    private val onToggle: (Boolean, ContentItem) -> Unit,
    private val article: ContentItem,
) : (Boolean) -> Unit {
    override operator fun invoke(newValue: Boolean) {
        onToggle(newValue, article)
    }
}
