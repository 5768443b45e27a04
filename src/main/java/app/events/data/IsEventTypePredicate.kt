package app.events.data

import app.event.Event

/**
 * True only for Event.Party.Recipient instances; null and other values give false.
 */
internal object IsEventTypePredicate : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    return value is Event.Party.Recipient
  }
}
