package app.events.usecase

import app.event.Event

/**
 * Adds each upstream [Event] to [PagedActivityState.events] then passes it through unchanged.
 */
internal class PagedActivityCollector(private val state: PagedActivityState) :
  suspend (Event) -> Event {
  override suspend fun invoke(event: Event): Event {
    // Appends without checking for duplicates, so a reloaded page records its events again.
    state.events.add(event)
    return event
  }
}
