package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Makes an item span the whole line.
 */
private object LazyItemKeyMapper : (LazyGridItemSpanScope) -> GridItemSpan {

    /**
     * Spanning maxLineSpan leaves no room for another item on that line.
     */
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)
}
