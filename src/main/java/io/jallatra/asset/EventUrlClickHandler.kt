/*
 * Passes an event's permalink to the URL callback and ignores events without one.
 */
package io.jallatra.asset

import app.event.Event

class EventUrlClickHandler(private val onUrlClick: (String) -> Unit) : (Event) -> Unit {
    override fun invoke(event: Event) {
        onUrlClick(
            event.permalink ?: return
        )
    }
}
