/*
 * Removes one collection's rows from content_item and content_items by collection id, within
 * ContentStorage's transaction.
 */
package app.articles

class DeleteCollectionContentBlock(val repository: ContentStorage,
                                   val collectionId: String) {
    suspend operator fun invoke() = repository.run {
        collectionDao.deleteCollectionRecords(collectionId)
        itemDao.deleteCollectionItems(collectionId)
    }
}
