package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Makes an item span the whole line.
 */
private object ListItemKeyMapper : (LazyGridItemSpanScope) -> GridItemSpan {

    /**
     * maxLineSpan covers every column, so the item takes a whole row alone.
     */
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)
}
