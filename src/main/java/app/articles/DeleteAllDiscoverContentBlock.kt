/*
 * Clears the discover, collection_content, articles and content_items tables in turn;
 * ContentStorage runs it within one transaction.
 */
package app.articles

class DeleteAllDiscoverContentBlock(val repository: ContentStorage) {
    suspend operator fun invoke() = repository.run {
        contentDao.deleteDiscoverContent()
        contentDao.deleteCollectionContents()
        collectionDao.clearDiscoverRecords()
        itemDao.deleteDiscoverItems()
    }
}
