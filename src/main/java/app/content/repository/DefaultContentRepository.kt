package app.content.repository

import app.articles.ContentLocalDataSource
import repository.ContentRepository
import app.content.entity.ContentViewEntity
import content.ContentItem
import content.ContentType
import content.TelriTix
import content.api.ContentService
import kotlinx.coroutines.CoroutineDispatcher
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import content.collection.ContentDateKeyedRemoteMediator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import wallet.data.WalletDataSource
import java.time.OffsetDateTime

/**
 * localDataSource must stay public because RepositoryClientProvider reads it directly.
 */
class DefaultContentRepository(val apiProvider: ContentService, val localDataSource: ContentLocalDataSource, val clock: WalletDataSource, private val dispatcher: CoroutineDispatcher) : ContentRepository {

    /** The content service, under the name the actions use. */
    val contentService: ContentService get() = apiProvider

    /** The user's wallets, whose addresses the discover requests carry. */
    val walletRepository: WalletDataSource get() = clock

    /** The dispatcher the repository's work runs on. */
    val scope: CoroutineDispatcher get() = dispatcher

    /**
     * The stored partner article [telriTixId]; null while it is not stored. When it is not stored yet (a content link
     * opened before Discover), the discover feed's first page is loaded for the install [installId], which stores
     * the feed's articles.
     */
    fun getTelriTix(telriTixId: String, installId: suspend () -> String): Flow<TelriTix?> =
        TelriTixFlow(localDataSource.collectionDao.observeCollectionById(telriTixId).onStart {
            if (localDataSource.collectionDao.observeCollectionById(telriTixId).first() == null) loadDiscoverPage(installId())
        }).flowOn(dispatcher)

    @OptIn(ExperimentalPagingApi::class)
    private suspend fun loadDiscoverPage(installId: String) {
        ContentDateKeyedRemoteMediator(apiProvider, localDataSource, clock, installId)
            .load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(pageSize = 1), 0))
    }

    /**
     * The stored content item [contentId] (a collection list of the discover feed, for example);
     * nothing is emitted while it is not stored.
     */
    fun observeContent(contentId: String): Flow<ContentItem> =
        ContentTypeFlow(localDataSource.contentDao.observeCollection(contentId).filterNotNull()).flowOn(dispatcher)

    /**
     * The newest stored item of the feed of [collectionId]; null while none is stored. It is read
     * again each time the stored feed changes.
     */
    fun getLatestContent(collectionId: String): Flow<ContentItem?> = flow {
        while (true) {
            val source = localDataSource.contentDao.getCollectionContent(collectionId)
            val changed = CompletableDeferred<Unit>()
            source.registerInvalidatedCallback { changed.complete(Unit) }
            val page = source.load(PagingSource.LoadParams.Refresh(key = null, loadSize = 1, placeholdersEnabled = false))
            val newest = (page as? PagingSource.LoadResult.Page)?.data?.firstOrNull()
            emit(newest?.takeIf { PagedCollectionContentResolver()(it) }?.let { PagedCollectionContentFallback()(it) })
            changed.await()
        }
    }.flowOn(dispatcher)

    override suspend fun likeContentAction(contentId: String, isLiked: Boolean, contentType: ContentType, userId: String) =
        withContext(dispatcher) {
            LikeContentAction(this@DefaultContentRepository, contentId, isLiked, contentType, userId)(this)
        }

    override suspend fun reportView(
        ipAddress: String,
        collection: ContentItem,
        dateTime: OffsetDateTime,
    ) {
        // The view is recorded only locally, keyed by the item's id, with the caller's timestamp
        // and address stored unchanged.
        localDataSource.feedDao.insert(
            ContentViewEntity(
                collectionId = ipAddress,
                contentId = collection.id,
                lastViewedDate = dateTime,
            )
        )
    }
}
