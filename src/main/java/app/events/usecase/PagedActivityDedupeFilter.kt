package app.events.usecase

import app.event.Event

/**
 * Filters events with [isDisplayableEvent] against [PagedActivityState.events] (the events
 * recorded by [PagedActivityTypeFlow]).
 */
internal class PagedActivityDedupeFilter(private val state: PagedActivityState) :
  suspend (Event) -> Boolean {
  /**
   * An event already in state.events never matches itself, because matching ids are excluded.
   */
  override suspend fun invoke(event: Event): Boolean = isDisplayableEvent(event, state.events)
}
