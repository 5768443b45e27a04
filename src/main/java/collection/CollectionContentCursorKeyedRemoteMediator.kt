/*
 * Loads one collection's content from the remote service a page at a time, keyed by a server
 * cursor, and stores each page in local storage for Paging to read. A refresh starts with no
 * cursor and clears the collection's stored rows before saving. An append reuses the cursor kept
 * from the last response. Prepend never fetches. Each remote item becomes a collection row plus a
 * partner-article record or a content item, with its metadata when present. Network and HTTP
 * failures are logged, sent to the crash logger and returned as errors.
 */
package collection

import crash.crashLogger
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.content.entity.CollectionContentEntity
import app.content.entity.CollectionContentMetadata
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.TelriTixEntity
import java.io.IOException
import java.time.ZonedDateTime
import java.time.OffsetDateTime
import app.articles.ContentLocalDataSource
import logcat.LogPriority.DEBUG
import logcat.LogPriority.ERROR
import logcat.asLog
import logcat.logcat
import logging.LogTags
import discover.mapping.toRecord as toContentEntity
import discover.mapping.toRecord as toMetadataEntity
import discover.mapping.toTelriTixRecord as toPartnerArticleEntity
import content.api.ContentService
import retrofit2.HttpException

/** A collection row under the names the mediator gives it: the content id and its creation time. */
private fun CollectionContentEntity(id: String, collectionId: String, contentType: String, createdAt: OffsetDateTime) =
    CollectionContentEntity(contentId = id, collectionId = collectionId, contentType = contentType, publishedAt = createdAt)

@OptIn(ExperimentalPagingApi::class)
class CollectionContentCursorKeyedRemoteMediator(
    private val contentLocalDataSource: ContentLocalDataSource,
    private val contentRemoteDataSource: ContentService,
    private val collectionId: String,
    private val contentType: String
) : RemoteMediator<Int, CollectionContentMetadata>() {
    // Cursor of the next page; null once the last page has been loaded.
    var nextKey: String? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, CollectionContentMetadata>): MediatorResult {
        logcat(DEBUG) { "LOAD: $loadType" }

        // The cursor is chosen by load type. A refresh passes null to get the first page. An
        // append with a null nextKey reports the end without a request, which covers both a last
        // page that returned no cursor and an append before any load.
        val key = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                logcat(DEBUG) { "APPEND using key: $nextKey" }
                nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
        }

        logcat(DEBUG) { "Load KEY: $key" }

        return try {
            // A null response is returned as an error before local data or nextKey are touched.
            val response =
                contentRemoteDataSource.getCollectionContent(collectionId, contentType, key) ?: return MediatorResult.Error(
                    Throwable("Collection content API response was null!")
                )

            val collectionContentEntities = ArrayList<CollectionContentEntity>()
            val telriTixEntities = ArrayList<TelriTixEntity>()
            val contentItemEntities = ArrayList<ContentItemEntity>()
            val contentMetaEntities = ArrayList<ContentMetadataEntity>()

            response.activity.forEach { content ->
                val telriTixEntity = content.toPartnerArticleEntity(collectionId)
                val articleContentItemEntity = content.toContentEntity(content.id, null)
                val metaEntity = content.metadata?.toMetadataEntity(content.id)

                // The partner record is checked first, so an item that maps to both kinds is
                // stored only as "TelriTix". An item that maps to neither gets no collection row,
                // yet its metadata is still kept below.
                when {
                    telriTixEntity != null -> {
                        telriTixEntities.add(telriTixEntity)
                        collectionContentEntities.add(
                            CollectionContentEntity(
                                id = content.id,
                                collectionId = collectionId,
                                contentType = "TelriTix",
                                createdAt = telriTixEntity.publishedAt.toOffsetDateTime()
                            )
                        )
                    }

                    articleContentItemEntity != null -> {
                        contentItemEntities.add(articleContentItemEntity)
                        // When the article has no publish time, the current time is used so the
                        // row still gets a creation time.
                        val createdAt = articleContentItemEntity.publishedAt?.toOffsetDateTime()
                            ?: ZonedDateTime.now().toOffsetDateTime()
                        collectionContentEntities.add(
                            CollectionContentEntity(
                                id = content.id,
                                collectionId = collectionId,
                                contentType = "Article",
                                createdAt = createdAt
                            )
                        )
                    }
                }
                metaEntity?.let(contentMetaEntities::add)
            }

            // Deleting only after the fetch and mapping succeed means a failed refresh leaves the
            // earlier rows in place. Doing it before the save stops a refresh from mixing old and
            // new pages.
            if (loadType == LoadType.REFRESH) {
                logcat(DEBUG) { "REFRESH all content" }
                contentLocalDataSource.deleteCollectionContent(collectionId)
            }

            logcat(DEBUG) { "Save contents for load type: $loadType with key: $key" }

            contentLocalDataSource.saveCollectionContent(
                collectionContentEntities,
                telriTixEntities,
                contentItemEntities,
                contentMetaEntities
            )
            // The cursor is stored only after the save succeeds, so a failed page is retried with
            // the same key. A null cursor gives Success(true), which ends appending.
            nextKey = response.cursor
            MediatorResult.Success(nextKey == null)
        } catch (e: IOException) {
            logFailure(e)
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            logFailure(e)
            MediatorResult.Error(e)
        }
    }

    // Sets the crash logger's "tag" key only while this failure is reported. The finally block
    // resets it to an empty value, even if logging throws, so later reports don't carry this
    // mediator's tag.
    private fun logFailure(e: Throwable) {
        logcat(ERROR) { "Failed to load collection content\n${e.asLog()}\n${e.asLog()}" }
        crashLogger().run {
            try {
                setCustomKey("tag", LogTags.tagOf(this@CollectionContentCursorKeyedRemoteMediator))
                log("Failed to load collection content\n${e.asLog()}")
                recordException(e)
            } finally {
                setCustomKey("tag", "")
            }
        }
    }
}
