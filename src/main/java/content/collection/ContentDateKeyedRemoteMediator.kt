/*
 * Loads the discover feed page by page from the backend, keyed by a start date, and stores each
 * page in Room for Paging. A refresh first tries a wallet sync, requests from the current UTC
 * time, and clears the stored feed and remote key. An append reads the stored remote key and
 * requests from its next start date. Each load sends the address of every wallet, stores a new
 * remote key, then writes the page in a transaction. Prepend ends pagination at once, and IO or
 * HTTP failures are logged, sent to the crash reporter and returned as errors.
 */
package content.collection

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.articles.ContentLocalDataSource
import app.content.entity.ContentRemoteKeyEntity
import app.content.entity.DiscoverAndSections
import content.api.ContentService
import logcat.LogPriority as LogLevel
import logging.LogTags
import logcat.LogcatLogger as Logger
import errors.ThrowableUtils
import app.articles.ContentDao
import app.content.entity.CollectionItemChildEntity
import app.content.entity.ContentEntity
import app.content.entity.ContentItemEntity
import app.content.entity.ContentMetadataEntity
import app.content.entity.DiscoverEntity
import app.content.entity.TelriTixEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import discover.mapping.toEntities
import io.jallatra.content.data.model.DiscoverResponse
import logging.instance
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import wallet.data.WalletDataSource

/**
 * Both helpers forward to the logcat logger instance, so the mediator can check a priority before
 * logging.
 */
private fun Logger.Companion.isLoggable(priority: LogLevel) = instance.isLoggable(priority)
private fun Logger.Companion.log(priority: LogLevel, tag: String, message: String) = instance.log(priority, tag, message)

/** The crash reporter. */
private object CrashLogger {
    fun get(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}

/** The wallets of [userId] are synced with the backend's list when [walletPass] is null. */
private suspend fun WalletDataSource.syncWallets(walletPass: List<io.jallatra.wallet.data.model.WalletResponse>?, userId: String) =
    syncWallets(walletResponses = walletPass, userId = userId)

/** Every wallet, hidden ones too, unless [onlyVisible]. */
private fun WalletDataSource.observeWallets(onlyVisible: Boolean) = observeWallets(visible = if (onlyVisible) false else null)

/**
 * The discover key is sent to the backend as the install id.
 */
private suspend fun ContentService.discover(startDate: String, addresses: List<String>, discoverKey: String) =
    discover(startDate = startDate, wallets = addresses, installId = discoverKey)

private fun toDiscoverEntities(response: DiscoverResponse) = response.toEntities()

/** The next page starts where this one ends. */
private val DiscoverResponse.nextStartDate get() = endDate

/** Removes the discover feed: its sections and their content rows. */
private suspend fun ContentDao.deleteAllDiscoverContent() {
    deleteDiscoverContent()
    deleteCollectionContents()
}

private suspend fun ContentDao.deleteRemoteKey() = deleteRemoteKeys()

/** Writes one page of the feed: its partner articles, then the page with its sections and items. */
private suspend fun saveContents(
    localDataSource: ContentLocalDataSource,
    partnerArticles: List<TelriTixEntity>,
    discover: DiscoverEntity,
    contents: List<ContentEntity>,
    items: List<ContentItemEntity>,
    metadata: List<ContentMetadataEntity>,
    children: List<CollectionItemChildEntity>,
) {
    // In load this runs inside a Room transaction, so the articles and the page commit or fail
    // together.
    localDataSource.collectionDao.upsertArticles(partnerArticles)
    localDataSource.contentDao.saveContents(discover, contents, items, metadata, children)
}

/**
 * Implementation of RemoteMediator that handles page navigation and Room persistence.  It
 * persists new responses from the contentRemoteDataSource to Room and provides logic for paging.
 */
@OptIn(ExperimentalPagingApi::class)
internal class ContentDateKeyedRemoteMediator(
    private val contentRemoteDataSource: ContentService,
    private val contentLocalDataSource: ContentLocalDataSource,
    private val walletRepository: WalletDataSource,
    private val discoverKey: String,
) : RemoteMediator<Int, DiscoverAndSections>() {

    /**
     * Picks a start date from the load type, fetches that page, stores it with its remote key and
     * reports whether more pages remain.
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DiscoverAndSections>,
    ): MediatorResult {
        logDebug("LOAD: $loadType")
        try {
            // Null here means the request starts from the current time, set further down.
            val startTime = when (loadType) {
                LoadType.REFRESH -> {
                    null
                }
                LoadType.PREPEND -> {
                    // prepending is never supported
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    val remoteKey = contentLocalDataSource.contentDao.getRemoteKey()
                    logDebug("APPEND using key: $remoteKey")
                    // A missing key, such as after a refresh cleared it and failed before storing
                    // a new one, or a key saying the backend has no more content, ends pagination
                    // without a network call.
                    if (remoteKey == null || !remoteKey.hasMoreContent) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }

                    // The stored next start date becomes the start of this request.
                    remoteKey.nextStartDate.toOffsetDateTime()
                }
            }

            logDebug("Load KEY: $startTime")
            if (loadType == LoadType.REFRESH) {
                // sync wallets only during full refresh
                try {
                    // The sync runs on the dispatcher the wallet repository supplies.
                    withContext(walletRepository.dispatcher) {
                        walletRepository.syncWallets(walletPass = null, discoverKey)
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the broad catch below cannot swallow coroutine
                    // cancellation.
                    throw e
                } catch (e: Exception) {
                    // a failed wallet sync doesn't stop loading the content
                }
            }

            // For a refresh the request starts at now in UTC; ISO_OFFSET_DATE_TIME then writes the
            // offset as Z.
            val startDate = startTime ?: OffsetDateTime.now(ZoneOffset.UTC)
            logDebug("Start DATE: $startDate")
            // The helper maps false to a null visibility filter, and only the first emission is
            // used; a null list sends no addresses.
            val addresses = walletRepository.observeWallets(onlyVisible=false).first() ?: emptyList()
            val addressList = addresses.map { it.address }
            val response = contentRemoteDataSource.discover(
                startDate = startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                addresses = addressList,
                discoverKey = discoverKey,
            )

            // A null body becomes an error result without going to the crash reporter.
            if (response == null) {
                return MediatorResult.Error(Throwable("Discover content API response was null!"))
            }

            val entities = toDiscoverEntities(response)

            // save the data to disk
            if (loadType == LoadType.REFRESH) {
                logDebug("REFRESH all content")

                // The feed rows and the remote key are cleared in one transaction, so no key is
                // left pointing into deleted content.
                contentLocalDataSource.database.withTransaction {
                    contentLocalDataSource.contentDao.deleteAllDiscoverContent()
                    contentLocalDataSource.contentDao.deleteRemoteKey()
                }
                // remove old discover content
                contentLocalDataSource.contentDao.deleteDiscoverContent()
            }

            // save remote key for next page.
            contentLocalDataSource.contentDao.insertRemoteKey(
                ContentRemoteKeyEntity(ZonedDateTime.now(), response.nextStartDate, response.hasMoreContent)
            )

            // The remote key for the next append, built from the response's end date and its
            // more-content flag, has just been stored.
            logDebug("Save contents for load type: $loadType with key: $startTime")

            // persist to database
            contentLocalDataSource.database.withTransaction {
                // The whole page is written in one transaction, so readers never see part of a
                // page.
                saveContents(contentLocalDataSource,
                    entities.partnerArticles,
                    entities.discover,
                    entities.contents,
                    entities.items,
                    entities.metadata,
                    entities.children)
            }

            // Pagination ends when the backend reports no more content after this page.
            return MediatorResult.Success(endOfPaginationReached = !response.hasMoreContent)
        } catch (e: IOException) {
            return reportError(e)
        } catch (e: HttpException) {
            return reportError(e)
        }
    }

    /**
     * The message is logged only when DEBUG is loggable for this logger.
     */
    private fun logDebug(msg: String) {
        if (Logger.isLoggable(LogLevel.DEBUG)) {
            Logger.log(LogLevel.DEBUG, LogTags.tagFor(this), msg)
        }
    }

    /**
     * Builds one message holding a summary line and the stack trace, logs it at ERROR, records it
     * with the crash reporter and wraps the throwable as the result.
     */
    private fun reportError(t: Throwable): MediatorResult.Error {
        val log = "Failed to load discover content".plus("\n").plus(
            ThrowableUtils.toStackTraceString(t)
        )

        if (Logger.isLoggable(LogLevel.ERROR)) {
            Logger.log(LogLevel.ERROR, LogTags.tagFor(this), log)
        }

        // The tag key is set for this report and reset in finally, so later crash reports don't
        // inherit it even if logging throws.
        val logger = CrashLogger.get()
        try {
            logger.setCustomKey("tag", LogTags.tagFor(this))
            logger.log(log)
            logger.recordException(t)
        } finally {
            logger.setCustomKey("tag", "")
        }

        return MediatorResult.Error(t)
    }
}
