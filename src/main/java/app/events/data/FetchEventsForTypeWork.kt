/*
 * Fetches one page of events of a single type for one collection and contract from the events API
 * and maps them through the syncer. On failure it logs, reports to Crashlytics and rethrows. The
 * scope it is given is used only as the tag for logs and crash reports.
 */
package app.events.data

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogTags as f_2
import events.api.EventsService
import app.event.Event
import app.event2.EventType
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal class FetchEventsForTypeWork(
  private val scope: CoroutineScope,
  private val repository: AssetEventSyncer,
  private val collectionId: String,
  private val contractAddress: String,
  private val eventType: EventType,
  private val fromTime: ZonedDateTime?,
  private val toTime: ZonedDateTime?,
  private val pageSize: Int,
) {
  suspend operator fun invoke(): List<Event> {
    scope.logcat(LogPriority.DEBUG) {
      "Fetching $eventType events for collection: $contractAddress, contract: $collectionId"
    }

    return try {
      // A null bound is sent as null; any other time goes as whole epoch seconds in a string, so
      // fractions of a second are dropped.
      val apiResults =
        repository.api.getUserEvents(
          collectionId = collectionId,
          contractAddress = contractAddress,
          eventType = eventType.label,
          fromDate = fromTime?.toEpochSecond()?.toString(),
          toDate = toTime?.toEpochSecond()?.toString(),
          limit = pageSize
        )
      // Results that mapEvent turns into null are left out, so the list can be shorter than the
      // page size.
      apiResults.assetEvents.mapNotNull { repository.mapEvent(it) }
    } catch (e: Exception) {
      scope.logcat(LogPriority.ERROR) {
        "Failed to fetch $eventType events :( Collection: $contractAddress\n${e.asLog()}"
      }
      // Tag the crash report with the calling scope only while recording this failure
      val crashlytics = FirebaseCrashlytics.getInstance()
      // Locking the shared instance keeps two failures in this block at once, such as from the
      // parallel per-type fetches, from overwriting each other's tag before their exception is
      // recorded.
      synchronized(crashlytics) {
        try {
          crashlytics.setCustomKey("tag", f_2.G(scope))
          crashlytics.log(
            "Failed to fetch $eventType events :( Collection: $contractAddress"
          )
          crashlytics.recordException(e)
        } finally {
          // This reset runs even if logging or recording throws.
          crashlytics.setCustomKey("tag", "")
        }
      }
      // Rethrowing hands the failure to the caller rather than returning an empty list.
      throw e
    }
  }

}

// The crash tag of the scope, and the events API under the argument names used above.
private fun f_2.G(owner: Any): String = tagOf(owner)

/**
 * Passes collectionId as collectionSlug and contractAddress as assetContractAddress; the other
 * arguments go through unchanged.
 */
private suspend fun EventsService.getUserEvents(
  collectionId: String,
  contractAddress: String,
  eventType: String,
  fromDate: String?,
  toDate: String?,
  limit: Int
) = getUserEvents(
  assetContractAddress = contractAddress,
  collectionSlug = collectionId,
  eventType = eventType,
  occurredAfter = fromDate,
  occurredBefore = toDate,
  limit = limit
)
