/*
 * Builds the pager for the discover feed of an install id and emits all of its pages into the
 * given collector. Each page holds one item. The remote mediator is keyed by install id and also
 * gets the repository's clock. distinctUntilChanged drops a PagingData equal to the one before it,
 * and only then is the flow mapped and moved onto the repository's scope.
 */
package app.content.usecase

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.content.repository.DefaultContentRepository
import data.DiscoverFetcher
import app.content.repository.DiscoverContentFlow as MappedDiscoverFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import content.collection.ContentDateKeyedRemoteMediator

/** Pages the discover content for an install id and emits it to the collector. */
class PagedDiscoverFlatMapLambda(private val useCase: PagedDiscoverContentUseCase) {
    /**
     * Suspends until the pager flow ends. The cast throws if contentRepository is not a
     * DefaultContentRepository.
     */
    @OptIn(ExperimentalPagingApi::class)
    suspend operator fun invoke(collector: FlowCollector<PagingData<*>>, installId: String) = useCase.contentRepository.let { dataSource ->
        collector.emitAll(
            MappedDiscoverFlow(
                Pager(
                    config = PagingConfig(pageSize = 1),
                    remoteMediator = ContentDateKeyedRemoteMediator(
                        (dataSource as DefaultContentRepository).apiProvider, dataSource.localDataSource, dataSource.clock, installId
                    ),
                    pagingSourceFactory = DiscoverFetcher(dataSource)
                ).flow.distinctUntilChanged()
            ).flowOn(dataSource.scope)
        )
    }
}
