/*
 * Builds the lazy-list row for one event index, giving it a click callback that carries that event
 * and vertical padding chosen by its position.
 */
package app.collection.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.Event

fun itemsListContent(
    items: List<Event>,
    sales: List<Event>,
    onItemClick: (Event) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    AssetTabs(
        item = item,
        onClick = { onItemClick(item) },
        modifier =
        Modifier.padding(
            top = if (index == 0) 0.dp else 8.dp,
            bottom = if (index == sales.lastIndex) 0.dp else 8.dp
        )
    )
}
