/*
 * Builds the pager behind one collection's feed for an install id and pipes its pages into the
 * feed's collector. The remote mediator is keyed by collection and install id, and the fetcher
 * supplies the paging sources. The pager output is mapped and moved onto the repository's scope
 * with flowOn, then filtered so only PagingData values reach the collector.
 */
package app.content.usecase

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.content.repository.CollectionFetcher
import app.content.repository.DefaultContentRepository
import app.content.repository.PagedCollectionContentFlow as MappedCollectionFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import collection.CollectionContentCursorKeyedRemoteMediator as CollectionContentRemoteMediator

/** Pages the content of one collection for an install id and forwards the paging data to the collector. */
class PagedCollectionFlatMapLambda(
    private val useCase: PagedCollectionContentUseCase,
    private val collectionId: String
) {
    /**
     * Suspends until the pager flow ends or its coroutine is cancelled. The cast to
     * DefaultContentRepository holds because the use case stores the DefaultContentRepository it
     * was built with.
     */
    @OptIn(ExperimentalPagingApi::class)
    suspend operator fun invoke(collector: FlowCollector<PagingData<*>>, installId: String) = useCase.dataSource.let { dataSource ->
        // Same pager as the repository's collection content
        val remoteMediator = CollectionContentRemoteMediator(
            (dataSource as DefaultContentRepository).localDataSource, dataSource.apiProvider, collectionId, installId
        )
        val fetcher = CollectionFetcher(dataSource, collectionId)
        // PagingConfig(20) asks for pages of 20 items.
        MappedCollectionFlow(
            Pager(
                config = PagingConfig(20),
                remoteMediator = remoteMediator,
                pagingSourceFactory = fetcher
            ).flow
        ).flowOn(dataSource.scope)
            .collect(FilterIsInstanceCollector<Any>(collector))
    }
}
