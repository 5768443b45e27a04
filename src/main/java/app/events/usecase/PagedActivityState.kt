package app.events.usecase

import app.event.Event
import app.events.data.AssetEventSyncer
import app.events.repository.WalletCleanupService

/**
 * Holds mutable state for the activity events flow.
 *
 * [events] collects every event seen so far; [PagedActivityDedupeFilter] checks against it.
 */
class PagedActivityState(repository: AssetEventSyncer) {
  val repository: WalletCleanupService = repository
  /**
   * Shared by the collector and the dedupe filter; this class only ever adds to it.
   */
  val events = ArrayList<Event>()
}
