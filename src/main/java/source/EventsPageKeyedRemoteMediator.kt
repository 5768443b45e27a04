/*
 * Keeps a local event cache in step with a remote events service for Paging 3. Each load fetches
 * one page of user events older than a timestamp and maps them into event, account-event and
 * wallet-link rows. It saves those rows through EventsStorage together with a remote key. That key
 * holds the timestamp the next APPEND sends as occurredBefore, and whether more may be requested,
 * so APPEND only continues a chain that an earlier load has stored. Network and HTTP failures go
 * to failure, which logs and reports them and turns them into MediatorResult.Error.
 */
@file:OptIn(ExperimentalPagingApi::class)

package source

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crash.crashLogger
import logcat.LogPriority as b_2
import logcat.LogcatLogger as c_2
import logcat.asLog
import logging.LogTags as f4_2
import logging.instance
import app.event2.EventTypeAccountEntity as EventAccountEntity
import app.event2.EventAndRelations
import app.event2.EventEntity
import app.event2.EventRemoteKeyEntity
import app.event2.EventWalletEntity
import io.jallatra.events.data.model.AssetEventResponse
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import androidx.paging.PagingState as c2_2
import androidx.paging.RemoteMediator as d2_2
import androidx.paging.LoadType as i0_2
import app.db.event.EventsLocalDataSource
import app.db.event.EventsStorage
import logging.LogTags
import eventmapping.AssetEventMapper
import events.api.EventsService
import retrofit2.HttpException

class EventsPageKeyedRemoteMediator(
    val localDataSource: EventsLocalDataSource,
    val remoteDataSource: EventsService,
    pageKeys: ArrayList<String>
) : d2_2<Int, EventAndRelations>() {

    /**
     * Account addresses sent with every request; each mapped event is linked to every one of them.
     * The field refers to the same ArrayList the constructor receives.
     */
    val pageKeys: List<String> = pageKeys

    override suspend fun load(
        loadType: i0_2,
        state: c2_2<Int, EventAndRelations>
    ): d2_2.MediatorResult {
        // The message is built only when the logger accepts DEBUG; the same guard wraps every log
        // call below.
        c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "LOAD: $loadType") }
        // localDataSource must be an EventsStorage; otherwise this cast throws ClassCastException,
        // which neither catch clause below handles.
        val storage = this.localDataSource as EventsStorage
        return try {
            // Ordinal 0 starts from now, 1 never loads anything, 2 continues from the stored remote key.
            val loadKey = when (loadType.ordinal) {
                // Ordinals follow LoadType's declaration order REFRESH, PREPEND, APPEND, so
                // REFRESH has no key and falls back to the current time below.
                0 -> null
                1 -> return d2_2.MediatorResult.Success(true)
                2 -> {
                    val lastEventRemoteKey = storage.remoteKeyDao.getRemoteKey()
                    c_2.a_2.b.let {
                        if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "APPEND using key: $lastEventRemoteKey")
                    }

                    // With no stored key, for example before any load has saved one, APPEND ends
                    // pagination rather than starting from now.
                    if (lastEventRemoteKey == null) {
                        return d2_2.MediatorResult.Success(true)
                    }
                    if (lastEventRemoteKey.canRequestMore) {
                        lastEventRemoteKey.timeStamp.toString()
                    } else return d2_2.MediatorResult.Success(true)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "Load KEY: $loadKey") }

            // Epoch seconds in UTC as a decimal string, the same unit the remote key's timestamp
            // holds.
            val occurredBefore = loadKey ?: OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond().toString()

            c_2.a_2.b.let {
                if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "Occurred before: $occurredBefore")
            }

            // With initialLoadSize 60 and pageSize 20, a REFRESH asks for 60 events and each
            // APPEND for 20.
            val pageSize = when (loadType) {
                i0_2.REFRESH -> state.c.d
                else -> state.c.a
            }
            val response = remoteDataSource.getUserEvents(
                accountAddress = pageKeys,
                occurredBefore = occurredBefore,
                limit = pageSize
            )

            val assetEvents = mutableListOf<EventEntity>()
            val accountEvents = mutableListOf<EventAccountEntity>()
            val walletEvents = mutableListOf<EventWalletEntity>()
            // Events the mapper returns null for are dropped, yet they still count toward the
            // page-size check and may supply the oldest timestamp. Three mapped events and two
            // page keys give six wallet rows.
            response.assetEvents.forEach { assetEvent: AssetEventResponse ->
                AssetEventMapper.toAssetEvent(assetEvent, null)?.let { event ->
                    pageKeys.forEach { walletAddress ->
                        walletEvents.add(EventWalletEntity(assetEvent.id, walletAddress))
                    }
                    assetEvents.add(event)
                    accountEvents.addAll(AssetEventMapper.buildAccountEvents(assetEvent))
                }
            }

            // With pageSize 20, a full page of 20 sets this true, so the key gets canRequestMore
            // true and load returns Success(false), letting paging APPEND again. A page of 7
            // stores false and returns Success(true).
            val endOfPaginationReached = response.assetEvents.count() >= pageSize
            // Clearing runs only after the request has succeeded, so a REFRESH that throws leaves
            // the cached events and key in place.
            if (loadType == i0_2.REFRESH) {
                c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "REFRESH all events") }
                storage.eventDao.deleteAll()
                storage.remoteKeyDao.deleteAll()
            }
            // Update RemoteKey for the new page.
            val oldestEvent = response.assetEvents.lastOrNull()
            // The timestamp is the last response event's creation time in UTC epoch seconds, or
            // the current time when the response is empty.
            val eventRemoteKeyEntity = EventRemoteKeyEntity(
                remoteRefreshTimeStamp = OffsetDateTime.now(),
                timeStamp = oldestEvent?.createdDate?.toEpochSecond(ZoneOffset.UTC)
                    ?: OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond(),
                canRequestMore = endOfPaginationReached
            )

            with(storage.remoteKeyDao) {
                insert(eventRemoteKeyEntity)
            }
            c_2.a_2.b.let {
                if (it.a(b_2.DEBUG)) it.b(
                    b_2.DEBUG,
                    f4_2.v0(this),
                    "Save events for load type: $loadType with key: $loadKey"
                )
            }
            storage.saveEvents(
                assetEvents,
                accountEvents,
                walletEvents
            )
            d2_2.MediatorResult.Success(!endOfPaginationReached)
        } catch (e: IOException) {
            // Only IOException and HttpException become MediatorResult.Error; any other exception
            // propagates out of load.
            failure(e)
        } catch (e: HttpException) {
            failure(e)
        }
    }

    /**
     * Logs the failure at ERROR, reports it to Crashlytics, and wraps it so paging can show the
     * error state and retry.
     */
    private fun failure(e: Throwable): d2_2.MediatorResult {
        c_2.a_2.b.let {
            if (it.a(b_2.ERROR)) {
                it.b(
                    b_2.ERROR,
                    f4_2.v0(this),
                    "Failed to load discover content\n".plus(e.asLog()) + "\n" + e.asLog()
                )
            }
        }
        crashLogger().apply {
            try {
                // The custom key labels the logged message and the recorded exception with this
                // mediator's tag.
                c("tag", LogTags.tagOf(this@EventsPageKeyedRemoteMediator))
                a("Failed to load discover content\n".plus(e.asLog()))
                b(e)
            } finally {
                // Runs even if logging or recording throws, so later reports are not labelled with
                // this mediator's tag.
                c("tag", "")
            }
        }
        return d2_2.MediatorResult.Error(e)
    }
}

// The logger, tag, paging-config and crash-reporter calls above, on the real logcat, paging and
// Crashlytics APIs.
private val c_2.Companion.a_2: c_2.Companion get() = this
/**
 * Every logging call above goes through this shared LogcatLogger instance.
 */
private val c_2.Companion.b: c_2 get() = instance
private fun c_2.a(priority: b_2): Boolean = isLoggable(priority)
private fun c_2.b(priority: b_2, tag: String, message: String) = log(priority, tag, message)
private fun f4_2.v0(owner: Any): String = tagOf(owner)
/**
 * REFRESH reads initialLoadSize and APPEND reads pageSize through these accessors.
 */
private val c2_2<*, *>.c: PagingConfig get() = config
private val PagingConfig.d: Int get() = initialLoadSize
private val PagingConfig.a: Int get() = pageSize
private fun FirebaseCrashlytics.c(key: String, value: String) = setCustomKey(key, value)
private fun FirebaseCrashlytics.a(message: String) = log(message)
private fun FirebaseCrashlytics.b(error: Throwable) = recordException(error)

// The remote key under the field names used above: the refresh time is the key's creation time,
// the stored timestamp the next page's occurredBefore, and canRequestMore whether there is more.
private fun EventRemoteKeyEntity(
    remoteRefreshTimeStamp: OffsetDateTime,
    timeStamp: Long,
    canRequestMore: Boolean
) = EventRemoteKeyEntity(
    created = remoteRefreshTimeStamp,
    nextOccurredBeforeDate = timeStamp,
    hasMoreContent = canRequestMore
)
/**
 * The stored timestamp is what the next APPEND sends as occurredBefore.
 */
private val EventRemoteKeyEntity.timeStamp: Long get() = nextOccurredBeforeDate
private val EventRemoteKeyEntity.canRequestMore: Boolean get() = hasMoreContent

// The remote-key and event tables, under the names used above.
private suspend fun app.db.event.EventDao.getRemoteKey(): EventRemoteKeyEntity? = getLatestEntry()
/**
 * Backs the remote-key clearing done on REFRESH.
 */
private fun app.db.event.EventDao.deleteAll() = clearAll()
private suspend fun app.db.event.EventDao.insert(key: EventRemoteKeyEntity) = upsert(key)
/**
 * Backs the event clearing done on REFRESH.
 */
private suspend fun app.db.event.EventsRepository.deleteAll() = deleteEvents()
