/*
 * Keys each event by its id and ignores the position it is given.
 */
package app.collection.ui2

import app.event.Event

object ItemIdSelector : Function2<Int, Event, Any?> {
    override fun invoke(
        index: Int,
        item: Event
    ): Any? = item.id
}
