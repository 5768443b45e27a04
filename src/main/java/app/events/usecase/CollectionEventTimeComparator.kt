package app.events.usecase

import app.event.Event

/**
 * Time comparator for collection events — sorts newest-first.
 */
internal class CollectionEventTimeComparator : Comparator<Event> {
  override fun compare(a: Event, b: Event): Int {
    // Same newest-first order as EventTimeComparator; equal timestamps keep their fetch order.
    return compareValues(b.timestamp, a.timestamp)
  }
}
