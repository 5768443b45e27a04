package source

import androidx.compose.ui.platform.f4_2
import bp.b_2
import bp.c_2
import entity.EventAccountEntity
import app.event2.EventAndRelations
import app.event2.EventEntity
import app.event2.EventRemoteKeyEntity
import app.event2.EventWalletEntity
import io.jallatra.events.data.model.AssetEventResponse
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import k6.c2_2
import k6.d2_2
import k6.i0_2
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

    val pageKeys: List<String> = pageKeys

    override fun a() {
        // Intentionally empty.
    }

    override suspend fun b(
        loadType: i0_2,
        state: c2_2<Int, EventAndRelations>
    ): d2_2.b_2 {
        c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "LOAD: $loadType") }
        // The cast throws ClassCastException unless localDataSource is an EventsStorage, and it
        // sits outside the try, so that error is not caught below.
        val storage = this.localDataSource as EventsStorage
        return try {
            // Ordinal 0 starts from now, 1 never loads anything, 2 continues from the stored remote key.
            val loadKey = when (loadType.ordinal) {
                0 -> null
                1 -> return d2_2.b_2.b_3(true)
                2 -> {
                    // Append continues from the single stored key. With no key stored there is
                    // nothing to continue from.
                    val lastEventRemoteKey = storage.remoteKeyDao.getRemoteKey()
                    c_2.a_2.b.let {
                        if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "APPEND using key: $lastEventRemoteKey")
                    }

                    if (lastEventRemoteKey == null) {
                        return d2_2.b_2.b_3(true)
                    }
                    if (lastEventRemoteKey.canRequestMore) {
                        // The stored epoch-second timestamp becomes the next occurredBefore, so
                        // each append asks for events older than the previous page's key.
                        lastEventRemoteKey.timeStamp.toString()
                    } else return d2_2.b_2.b_3(true)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "Load KEY: $loadKey") }

            // A load with no key starts at the current UTC epoch second as a decimal string, e.g.
            // 3600 seconds becomes "3600".
            val occurredBefore = loadKey ?: OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond().toString()

            c_2.a_2.b.let {
                if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "Occurred before: $occurredBefore")
            }

            val pageSize = when (loadType) {
                // Refresh reads its page size from a different config field than the other load
                // types.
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
            response.assetEvents.forEach { assetEvent: AssetEventResponse ->
                AssetEventMapper.toAssetEvent(assetEvent, null)?.let { event ->
                    pageKeys.forEach { walletAddress ->
                        walletEvents.add(EventWalletEntity(assetEvent.id, walletAddress))
                    }
                    assetEvents.add(event)
                    hl.s_2.Z(AssetEventMapper.buildAccountEvents(assetEvent), accountEvents)
                }
            }

            val endOfPaginationReached = response.assetEvents.count() >= pageSize
            if (loadType == i0_2.REFRESH) {
                c_2.a_2.b.let { if (it.a(b_2.DEBUG)) it.b(b_2.DEBUG, f4_2.v0(this), "REFRESH all events") }
                // Refresh clears stored events and keys before the new page is written, so older
                // pages are not kept beside the fresh one.
                storage.eventDao.deleteAll()
                storage.remoteKeyDao.deleteAll()
            }
            // Update RemoteKey for the new page.
            val oldestEvent = hl.w_2.u0(response.assetEvents)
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
            d2_2.b_2.b_3(!endOfPaginationReached)
        } catch (e: IOException) {
            failure(e)
        } catch (e: HttpException) {
            failure(e)
        }
    }

    private fun failure(e: Throwable): d2_2.b_2 {
        c_2.a_2.b.let {
            if (it.a(b_2.ERROR)) {
                it.b(
                    b_2.ERROR,
                    f4_2.v0(this),
                    "Failed to load discover content\n".plus(ac.b_2.h(e)) + "\n" + ac.b_2.h(e)
                )
            }
        }
        androidx.activity.s_2.x().apply {
            try {
                c("tag", LogTags.tagOf(this@EventsPageKeyedRemoteMediator))
                a("Failed to load discover content\n".plus(ac.b_2.h(e)))
                b(e)
            } finally {
                // The "tag" value is reset even if recording throws, so it does not stay on later
                // reports.
                c("tag", "")
            }
        }
        return d2_2.b_2.a_2(e)
    }
}
