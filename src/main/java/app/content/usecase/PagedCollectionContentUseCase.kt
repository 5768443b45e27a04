/*
 * Builds a paged feed of one collection's content. A one-value flow emits the current user id, and
 * transformLatest hands that id to PagedCollectionFlatMapLambda, which pages the collection for
 * it. Because the id flow emits once, the feed runs one pager. The result is cast without a check
 * from PagingData<*> to PagingData<ContentItem>.
 */
package app.content.usecase

import androidx.paging.PagingData
import app.content.repository.DefaultContentRepository
import content.ContentItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import repository.ContentRepository
import user.UserRepository
import javax.inject.Inject

class PagedCollectionContentUseCase @Inject constructor(
    dataSource: DefaultContentRepository,
    val userRepository: UserRepository
) {
    /**
     * Both helper classes read this and userRepository through the use case passed to them.
     */
    val dataSource: ContentRepository = dataSource

    /**
     * The feed of [collectionId], paged for the current install id.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(collectionId: String): Flow<PagingData<ContentItem>> =
        flow { PagedCollectionInstallIdLambda(this@PagedCollectionContentUseCase)(this) }
            .transformLatest<String, PagingData<*>> { installId ->
                PagedCollectionFlatMapLambda(this@PagedCollectionContentUseCase, collectionId)(this, installId)
            } as Flow<PagingData<ContentItem>>
}
