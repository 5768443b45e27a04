/*
 * Supplies each event's id as a string, used as the lazy-list key.
 */
package app.activity

import app.event.Event

internal object ItemIdSelector : Function1<Event, String> {
    override fun invoke(event: Event): String {
        return event.id.toString()
    }
}
