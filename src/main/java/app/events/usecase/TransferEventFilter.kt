package app.events.usecase

import app.event.Event
import app.event.Event.EventKind
import app.event2.EventType

/**
 * Returns false for a TRANSFER [event] that has a SUCCESSFUL event with the same token, contract
 * and transaction hash but another id in [allEvents], and for [EventKind.Unknown] events.
 */
internal fun isDisplayableEvent(event: Event, allEvents: List<Event>): Boolean {
  // The id check keeps an event from matching itself; an empty allEvents never matches.
  val isDuplicate =
    allEvents.firstOrNull { it ->
      it.type.eventType == EventType.SUCCESSFUL &&
      it.assetTokenId == event.assetTokenId &&
      it.assetContractAddress == event.assetContractAddress &&
      it.transactionBlockHash == event.transactionBlockHash &&
      it.id != event.id
    } != null

  // && binds tighter than ||, so any Unknown event returns false regardless of its type, and a
  // matched TRANSFER also returns false.
  return !(event.type.eventType == EventType.TRANSFER && isDuplicate ||
    event.type is EventKind.Unknown)
}
