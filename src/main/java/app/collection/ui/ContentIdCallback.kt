package app.collection.ui

import content.ContentItem
import content.TelriTix

/**
 * Invokes [onSelect] when handling content clicks.
 */
class ContentIdCallback(private val onSelect: (String) -> Unit, private val content: ContentItem) :
    Function0<Unit> {
    /**
     * Only the article id reaches onSelect, not the article itself.
     * Throws unless content is a TelriTix.
     */
    override fun invoke(): Unit = this.onSelect.invoke((this.content as TelriTix).id)
}
