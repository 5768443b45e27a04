package app.events.usecase

import app.event.Event
import app.event2.EventType
import app.events.data.AssetEventSyncer
import app.events.data.FetchEventsWork
import c4.EventMapper
import app.events.repository.WalletCleanupService
import java.time.ZonedDateTime
import kotlinx.coroutines.withContext

/**
 * Fetches Successful and Created events for a collection and returns them sorted newest-first.
 */
class GetCollectionEventsUseCase(
  repository: AssetEventSyncer,
  private val mapper: EventMapper
) {
  private val repository: WalletCleanupService = repository

  /** Fetches the collection events between [from] and [to]. */
  suspend operator fun invoke(
    collectionId: String,
    contractAddress: String,
    from: ZonedDateTime,
    to: ZonedDateTime,
    types: Int
  ): List<Event> {
    // These event types are fixed here; the Int types argument is passed separately to
    // FetchEventsWork.
    val types2 = listOf(EventType.SUCCESSFUL, EventType.CREATED)
    // repository always holds the AssetEventSyncer given to the constructor, so this cast cannot
    // fail.
    val syncer = repository as AssetEventSyncer
    // The fetch runs on the syncer's I/O dispatcher; mapping and sorting run back on the caller's
    // context.
    return withContext(syncer.ioDispatcher, FetchEventsWork(types2, syncer,
  collectionId, contractAddress, from, to, types, null))
      .let { mapper.mapEvents(it).sortedWith(CollectionEventTimeComparator()) }
  }

  /**
   * The collection's events after [after] and before [before] (no bound where null),
   * [limit] of each type, newest first.
   */
  suspend fun getEvents(
    contractAddress: String?,
    collectionId: String,
    before: ZonedDateTime?,
    after: ZonedDateTime?,
    limit: Int
  ): List<Event> {
    val syncer = repository as AssetEventSyncer
    return withContext(syncer.ioDispatcher, FetchEventsWork(listOf(EventType.SUCCESSFUL, EventType.CREATED), syncer,
  collectionId, contractAddress.orEmpty(), after, before, limit, null))
      .let { mapper.mapEvents(it).sortedWith(CollectionEventTimeComparator()) }
  }
}
