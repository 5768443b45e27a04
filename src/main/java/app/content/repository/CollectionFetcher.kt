/*
 * Serves as a zero-argument factory of Paging sources for one collection: each invocation goes
 * through the repository's local data source and returns the DAO's paging source over that
 * collection's stored feed, newest first.
 */
package app.content.repository

import androidx.paging.PagingSource
import app.articles.ContentLocalDataSource
import app.content.entity.CollectionContentMetadata

/** The stored feed of [collectionId], newest first. */
private fun ContentLocalDataSource.collectionContent(collectionId: String) = contentDao.getCollectionContent(collectionId)

class CollectionFetcher(
    private val repository: DefaultContentRepository,
    private val collectionId: String,
) : () -> PagingSource<Int, CollectionContentMetadata> {
    override operator fun invoke(): PagingSource<Int, CollectionContentMetadata> = repository.localDataSource.collectionContent(collectionId)
}
