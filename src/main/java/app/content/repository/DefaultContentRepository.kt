package app.content.repository

import app.articles.ContentLocalDataSource
import app.content.ContentRepository
import app.content.entity.ContentViewEntity
import content.ContentItem
import content.api.ContentService
import kotlinx.coroutines.CoroutineDispatcher
import wallet.data.WalletDataSource
import java.time.OffsetDateTime

/**
 * localDataSource must stay public because RepositoryClientProvider reads it directly.
 */
class DefaultContentRepository(private val apiProvider: ContentService, val localDataSource: ContentLocalDataSource, private val clock: WalletDataSource, private val dispatcher: CoroutineDispatcher) : ContentRepository {
    
    override suspend fun reportView(
        ipAddress: String,
        collection: ContentItem,
        dateTime: OffsetDateTime,
    ) {
        // The view is recorded only locally, keyed by the item's id, with the caller's timestamp
        // and address stored unchanged.
        localDataSource.insertContentView(
            contentView = ContentViewEntity(
                ipAddress = ipAddress,
                contentId = collection.id,
                dateTime = dateTime,
            )
        )
    }
}
