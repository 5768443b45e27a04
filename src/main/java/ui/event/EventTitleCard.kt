/*
 * Lays out a feed row as a rounded, elevated Surface that calls listener on any tap; inside, a
 * Column stacks a ListItem (token image, headline built from event and title, trailing content)
 * over an optional account row made from the event's first sender and recipient.
 */
package ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.Event
import coil.compose.AsyncImage

/**
 * One row of the activity feed: the token image, the event kind above the title, the price, and
 * the accounts the token went from and to.
 */
object EventTitleCard {
    @Composable
    fun showEventCard(event: Event, title: String, listener: () -> Unit) {
        // Padding comes before clickable, so the 16dp side margins stay outside the tap area.
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = listener),
            shape = RoundedCornerShape(12.dp),
            shadowElevation = 2.dp
        ) {
            Column {
                ListItem(
                    headlineContent = LabelRowLambda(event, title, event.collectionName),
                    leadingContent = {
                        AsyncImage(
                            model = event.assetImageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    },
                    trailingContent = ArrowLambda(event)
                )
                // The first sender and recipient; without a sender only the recipient is shown.
                val from = event.senders.firstOrNull()?.account
                val to = event.recipients.firstOrNull()?.account
                // The recipient stands in when there is no sender; with neither, no account row is
                // drawn.
                val source = from ?: to
                if (source != null) {
                    // Usernames win over addresses, and trailing text only appears beside a real
                    // sender, so one account never shows twice: from null and to X gives X alone;
                    // from A and to null gives A alone.
                    LabelRow(
                        sourceText = source.username ?: source.address,
                        trailingText = if (from != null) to?.let { it.username ?: it.address } else null,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    )
                }
            }
        }
    }
}
