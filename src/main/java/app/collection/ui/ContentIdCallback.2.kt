package app.collection.ui

import content.TelriTix

/**
 * Invokes [onSelect] when handling content clicks.
 */
private class ContentIdCallback(
    private val onSelect: (String) -> Unit,
    private val content: TelriTix
): () -> Unit {
    /**
     * Only the article id reaches onSelect, not the article itself.
     */
    override fun invoke() = onSelect(content.id)
}
