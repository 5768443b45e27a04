package discover

import content.CollectionList.CollectionItem

/** Returns the item's unique identifier. */
object ItemIdSelector : Function1<CollectionItem, String> {

    /**
     * No validation is done; an empty id is returned as is.
     */
    override fun invoke(item: CollectionItem): String = item.id
}
