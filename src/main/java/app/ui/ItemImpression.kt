package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Shows [itemContent] and calls [onItemVisible] once the item with [key] is among the visible items of [listState].
 */
@Composable
fun LazyItemScope.ItemImpression(
    key: Any,
    listState: LazyListState,
    onItemVisible: () -> Unit,
    itemContent: @Composable (LazyItemScope.() -> Unit),
) {
    // remember has no keys, so the first key and listState stay captured. derivedStateOf
    // recomposes only when visibility flips, not on every scroll.
    val visible by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.any { it.key == key } }
    }
    if (visible) {
        // The effect restarts each time visible turns true again, so onItemVisible can fire more
        // than once.
        LaunchedEffect(true) { onItemVisible.invoke() }
    }
    itemContent()

}

/**
 * Shows [itemContent] and calls [onItemVisible] once the item with [key] is among the visible items of [gridState].
 */
@Composable
fun LazyGridItemScope.ItemImpression(
    key: Any,
    gridState: LazyGridState,
    onItemVisible: () -> Unit,
    itemContent: @Composable (LazyGridItemScope.() -> Unit),
) {
    // Same rules as the list version: keys captured once.
    val visible by remember {
        derivedStateOf { gridState.layoutInfo.visibleItemsInfo.any {it.key == key } }
    }
    if (visible) {
        LaunchedEffect(true) { onItemVisible.invoke() }
    }
    itemContent()
}
