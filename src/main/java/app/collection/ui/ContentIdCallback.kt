package app.collection.ui

import content.ContentItem
import content.TelriTix

class ContentIdCallback(private val onSelect: (String) -> Unit, private val content: ContentItem) :
    Function0<Unit> {
    /**
     * Throws unless content is a TelriTix.
     */
    override fun invoke(): Unit = this.onSelect.invoke((this.content as TelriTix).id)
}
