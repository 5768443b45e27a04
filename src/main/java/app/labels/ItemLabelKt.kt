/*
 * Builds display labels for an event: titleOf takes the first Winner recipient, else the first To
 * recipient, and summaryOf takes the first Seller sender, else the first From sender, each shown
 * by username or a shortened address.
 */
package app.labels

import app.event.Event

fun Event.titleOf(): String? {
    val winner = recipients.filterIsInstance<Event.Party.Recipient.Winner>().firstOrNull()
    val toRecipient = recipients.filterIsInstance<Event.Party.Recipient.To>().firstOrNull()

    // A Winner always beats a To recipient, and with neither the title is null, while summaryOf
    // returns "Unknown" instead.
    return when {
        winner != null -> winner.labelOf()
        toRecipient != null -> toRecipient.labelOf()
        winner != null || toRecipient != null -> "Unknown"
        else -> null
    }
}

fun Event.summaryOf(): String {
    val seller = senders.filterIsInstance<Event.Party.Sender.Seller>().firstOrNull()
    val from = senders.filterIsInstance<Event.Party.Sender.From>().firstOrNull()
    return if (seller != null) {
        seller.labelOf()
    } else if (from != null) {
        from.labelOf()
    } else {
        "Unknown"
    }
}

// Falls back to the last six characters of the address when there is no username.
private fun Event.Party.labelOf(): String {
    return account.username ?: account.address.let { it.takeLast(6) }
}
