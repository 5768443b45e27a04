/*
 * Fetches events for several event types at once, with one async fetch per type, and joins the
 * results into one list. Each per-type fetch moves onto the syncer's IO dispatcher and passes its
 * withContext scope to FetchEventsForTypeWork as its log and crash tag.
 */
package app.events.data

import app.event.Event
import app.event2.EventType
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class FetchEventsWork(
  private val types: List<EventType>,
  private val repository: AssetEventSyncer,
  private val collectionId: String,
  private val contractAddress: String,
  private val fromTime: ZonedDateTime?,
  private val toTime: ZonedDateTime?,
  private val pageSize: Int,
  private val coroutineScope: CoroutineScope?
) : suspend (CoroutineScope) -> List<Event> {
  override suspend fun invoke(scope: CoroutineScope): List<Event> {
    val events =
      types.map {
          (coroutineScope ?: scope).async {
            FetchTypeWork(
                repository = repository,
                collectionId = collectionId,
                contractAddress = contractAddress,
                fromTime = fromTime,
                toTime = toTime,
                pageSize = pageSize,
                eventType = it
              )
              .invoke()
          }
        }
        .awaitAll()
        .flatten()

    return events
  }

  private class FetchTypeWork(
    private val repository: AssetEventSyncer,
    private val collectionId: String,
    private val contractAddress: String,
    private val fromTime: ZonedDateTime?,
    private val toTime: ZonedDateTime?,
    private val pageSize: Int,
    private val eventType: EventType,
  ) {

    suspend operator fun invoke() =
      withContext(repository.ioDispatcher) {
        FetchEventsForTypeWork(
            scope = this,
            repository = repository,
            collectionId = collectionId,
            contractAddress = contractAddress,
            eventType = eventType,
            fromTime = fromTime,
            toTime = toTime,
            pageSize = pageSize,
          )
          .invoke()
      }
  }
}
