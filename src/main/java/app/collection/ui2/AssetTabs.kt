/*
 * Draws one event as a clickable list row, with a label row built from the event's summary and
 * optional title as the headline, its kind as overline content above it, and its price trailing.
 */
package app.collection.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.Event
import app.labels.summaryOf
import app.labels.titleOf
import ui.event.LabelRow
import ui.event.showEventPrice
import ui.event.showEventType

@Composable
fun AssetTabs(
    item: Event,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ListItem(
        {
            LabelRow(
                summaryOf(item),
                titleOf(item)
            )
        },
        modifier.clickable(onClick = onClick),
        {
            // This is the local wrapper defined below, so the bottom padding separates the kind
            // from the headline beneath it.
            showEventType(
                item.type,
                Modifier.padding(bottom = 8.dp)
            )
        },
        trailingContent = {
            showEventPrice(item)
        }
    )
}

// The event's sender and recipient labels, and its kind with a modifier, under the forms used above.
private fun summaryOf(item: Event): String = item.summaryOf()

private fun titleOf(item: Event): String? = item.titleOf()

/**
 * Shadows the imported showEventType, which takes only the kind, so that a padding modifier can
 * wrap it in a Box.
 */
@Composable
private fun showEventType(type: Event.EventKind, modifier: Modifier) =
    androidx.compose.foundation.layout.Box(modifier) { ui.event.showEventType(type) }
