package app.events.usecase

import app.event.Event

/**
 * Sorts [Event] objects newest-first (b.timestamp compared to a.timestamp).
 */
internal class EventTimeComparator : Comparator<Event> {
  /**
   * Comparing b to a gives descending order; sortedWith keeps equal timestamps in input order.
   */
  override fun compare(a: Event, b: Event): Int = compareValues(b.timestamp, a.timestamp)
}
