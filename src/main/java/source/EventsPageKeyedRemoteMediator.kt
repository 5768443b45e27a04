package source

import crash.crashLogger
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import entity.EventAccountEntity
import app.event2.EventAndRelations
import app.event2.EventEntity
import app.event2.EventRemoteKeyEntity
import app.event2.EventWalletEntity
import io.jallatra.events.data.model.AssetEventResponse
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.db.event.EventsLocalDataSource
import app.db.event.EventsStorage
import logging.LogTags
import eventmapping.AssetEventMapper
import events.api.EventsService
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class EventsPageKeyedRemoteMediator(
    val localDataSource: EventsLocalDataSource,
    val remoteDataSource: EventsService,
    pageKeys: ArrayList<String>
) : RemoteMediator<Int, EventAndRelations>() {

    val pageKeys: List<String> = pageKeys

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, EventAndRelations>
    ): MediatorResult {
        logcat(LogPriority.DEBUG) { "LOAD: $loadType" }
        // The cast throws ClassCastException unless localDataSource is an EventsStorage, and it
        // sits outside the try, so that error is not caught below.
        val storage = this.localDataSource as EventsStorage
        return try {
            // Ordinal 0 starts from now, 1 never loads anything, 2 continues from the stored remote key.
            val loadKey = when (loadType.ordinal) {
                0 -> null
                1 -> return MediatorResult.Success(true)
                2 -> {
                    // Append continues from the single stored key. With no key stored there is
                    // nothing to continue from.
                    val lastEventRemoteKey = storage.remoteKeyDao.getRemoteKey()
                    logcat(LogPriority.DEBUG) { "APPEND using key: $lastEventRemoteKey" }

                    if (lastEventRemoteKey == null) {
                        return MediatorResult.Success(true)
                    }
                    if (lastEventRemoteKey.canRequestMore) {
                        // The stored epoch-second timestamp becomes the next occurredBefore, so
                        // each append asks for events older than the previous page's key.
                        lastEventRemoteKey.timeStamp.toString()
                    } else return MediatorResult.Success(true)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            logcat(LogPriority.DEBUG) { "Load KEY: $loadKey" }

            // A load with no key starts at the current UTC epoch second as a decimal string, e.g.
            // 3600 seconds becomes "3600".
            val occurredBefore = loadKey ?: OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond().toString()

            logcat(LogPriority.DEBUG) { "Occurred before: $occurredBefore" }

            val pageSize = when (loadType) {
                // Refresh reads its page size from a different config field than the other load
                // types.
                LoadType.REFRESH -> state.config.initialLoadSize
                else -> state.config.pageSize
            }
            val response = remoteDataSource.getUserEvents(
                accountAddress = pageKeys,
                occurredBefore = occurredBefore,
                limit = pageSize
            )

            val assetEvents = mutableListOf<EventEntity>()
            val accountEvents = mutableListOf<EventAccountEntity>()
            val walletEvents = mutableListOf<EventWalletEntity>()
            response.assetEvents.forEach { assetEvent: AssetEventResponse ->
                AssetEventMapper.toAssetEvent(assetEvent, null)?.let { event ->
                    pageKeys.forEach { walletAddress ->
                        walletEvents.add(EventWalletEntity(assetEvent.id, walletAddress))
                    }
                    assetEvents.add(event)
                    accountEvents.addAll(AssetEventMapper.buildAccountEvents(assetEvent))
                }
            }

            val endOfPaginationReached = response.assetEvents.count() >= pageSize
            if (loadType == LoadType.REFRESH) {
                logcat(LogPriority.DEBUG) { "REFRESH all events" }
                // Refresh clears stored events and keys before the new page is written, so older
                // pages are not kept beside the fresh one.
                storage.eventDao.deleteAll()
                storage.remoteKeyDao.deleteAll()
            }
            // Update RemoteKey for the new page.
            val oldestEvent = response.assetEvents.lastOrNull()
            val eventRemoteKeyEntity = EventRemoteKeyEntity(
                remoteRefreshTimeStamp = OffsetDateTime.now(),
                timeStamp = oldestEvent?.createdDate?.toEpochSecond(ZoneOffset.UTC)
                    ?: OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond(),
                canRequestMore = endOfPaginationReached
            )

            with(storage.remoteKeyDao) {
                insert(eventRemoteKeyEntity)
            }
            logcat(LogPriority.DEBUG) { "Save events for load type: $loadType with key: $loadKey" }
            storage.saveEvents(
                assetEvents,
                accountEvents,
                walletEvents
            )
            MediatorResult.Success(!endOfPaginationReached)
        } catch (e: IOException) {
            failure(e)
        } catch (e: HttpException) {
            failure(e)
        }
    }

    private fun failure(e: Throwable): MediatorResult {
        logcat(LogPriority.ERROR) { "Failed to load discover content\n".plus(e.asLog()) + "\n" + e.asLog() }
        crashLogger().apply {
            try {
                setCustomKey("tag", LogTags.tagOf(this@EventsPageKeyedRemoteMediator))
                log("Failed to load discover content\n".plus(e.asLog()))
                recordException(e)
            } finally {
                // The "tag" value is reset even if recording throws, so it does not stay on later
                // reports.
                setCustomKey("tag", "")
            }
        }
        return MediatorResult.Error(e)
    }
}
