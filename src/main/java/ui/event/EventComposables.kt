package ui.event

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.event.Event
import io.jallatra.ui.widget.FormattedPrice
import ui.theme.TypographyDefaults

/**
 * The event's kind as a one-line label, e.g. "Sale".
 */
@Composable
fun showEventType(type: Event.EventKind) {
    Text(
        type.eventType.label,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyDefaults.localTypography.current.subtitle1
    )
}

/**
 * The event's total price with the ether sign; FormattedPrice decides what a missing price shows.
 */
@Composable
fun showEventPrice(event: Event) {
    FormattedPrice(event.totalPrice)
}
