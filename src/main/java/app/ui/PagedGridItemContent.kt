package app.ui

import androidx.compose.runtime.Composable
import y.a0_2
import y.r0_2

/**
 * Item content for a paged grid: renders the item of [pagingItems] at the given index with [itemRenderer].
 */
@Composable
fun <T> PagedGridItemContent(
    itemRenderer: @Composable (r0_2, Int, T?) -> Unit,
    gridState: r0_2,
    pagingItems: l6.a_2<T>
): @Composable a0_2.(Int) -> Unit = { index ->
    itemRenderer(gridState, index, pagingItems.c(index))
}
