package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.paging.compose.LazyPagingItems

/**
 * Item content for a paged grid: renders the item of [pagingItems] at the given index with [itemRenderer].
 */
@Composable
fun <T : Any> PagedGridItemContent(
    itemRenderer: @Composable (LazyGridState, Int, T?) -> Unit,
    gridState: LazyGridState,
    pagingItems: LazyPagingItems<T>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    itemRenderer(gridState, index, pagingItems[index])
}
