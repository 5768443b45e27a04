package paging

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

/**
 * One grid cell per paged item: keyed by key(item) once the item is loaded and by its index
 * before; a placeholder reaches [itemContent] and [span] as null.
 */
fun <T : Any> LazyGridScope.pagingItems(
    items: LazyPagingItems<T>,
    key: ((T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(T?) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(T?) -> Unit,
) = items(
    count = items.itemCount,
    key = if (key == null) null else items.itemKey(key),
    span = if (span == null) null else { index -> span(items.peek(index)) },
) { index ->
    itemContent(items[index])
}
