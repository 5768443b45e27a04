/*
 * Thin composable wrapper that forwards the paged events, header and footer callbacks, click
 * handler and modifier unchanged to ActivityContent.
 */
package app.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.event.Event
import io.jallatra.activity.ActivityContent

@Composable
internal fun ActivityScreenContent(
    items: LazyPagingItems<Event>,
    header: () -> Unit,
    footer: () -> Unit,
    onItemClick: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    ActivityContent(items, header, footer, onItemClick, modifier)
}
