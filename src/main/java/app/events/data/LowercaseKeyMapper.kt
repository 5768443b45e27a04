package app.events.data

import app.event.Event

/**
 * Lowercases the recipient's account address, so addresses that differ only in letter case give
 * the same key.
 */
internal object LowercaseKeyMapper : (Event.Party.Recipient) -> String {
  override fun invoke(recipient: Event.Party.Recipient): String {
    return recipient.account.address.lowercase()
  }
}
