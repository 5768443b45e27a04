package app.collection.ui

import content.ContentItem

object ItemIdLambda : (Int, ContentItem) -> Any {

    override fun invoke(index: Int, item: ContentItem): Any {
        // The index is ignored, so the result depends only on the item.
        return item.getId()
    }
}

/** The item's id, its key in the list. */
private fun ContentItem.getId(): String = id
