package data

import androidx.paging.PagingSource
import app.content.entity.DiscoverAndSections
import app.content.repository.DefaultContentRepository

/**
 * The paging source factory of the discover feed: the stored pages, newest first.
 */
class DiscoverFetcher(
    private val repository: DefaultContentRepository,
) : () -> PagingSource<Int, DiscoverAndSections> {
    /**
     * A new source on every call, as Pager asks for one after each invalidation.
     */
    override fun invoke(): PagingSource<Int, DiscoverAndSections> =
        repository.localDataSource.contentDao.getTransactionRunner()
}
