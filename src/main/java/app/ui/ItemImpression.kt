package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import x.f_2
import x.u0_2
import y.r0_2
import y.z0_2

/**
 * Shows [itemContent] and calls [onItemVisible] once the item with [key] is among the visible items of [listState].
 */
@Composable
fun app.ui.ItemImpression(
    key: Any,
    listState: u0_2,
    onItemVisible: () -> Unit,
    itemContent: @Composable (f_2.() -> Unit),
) {
    // remember has no keys, so the first key and listState stay captured. derivedStateOf
    // recomposes only when visibility flips, not on every scroll.
    val visible by remember {
        derivedStateOf { listState.g().c().any { it.key == key } }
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
fun app.ui.ItemImpression(
    key: Any,
    gridState: z0_2,
    onItemVisible: () -> Unit,
    itemContent: @Composable (r0_2.() -> Unit),
) {
    // Same rules as the list version: keys captured once.
    val visible by remember {
        derivedStateOf { gridState.b_4.value.c().any {it.key == key } }
    }
    if (visible) {
        LaunchedEffect(true) { onItemVisible.invoke() }
    }
    itemContent()
}
