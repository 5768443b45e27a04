package app.collection.ui

import androidx.compose.runtime.Composable
import app.event.Event
import ui.event.EventTitleCard

/** One row of the activity tab, titled with the collection's name; a tap hands back the event. */
@Composable
fun ListItemContent(
    event: Event,
    title: String,
    events: List<Event>,
    onEventClick: (Event) -> Unit,
) {
    EventTitleCard.showEventCard(event, title) { onEventClick(event) }
}
