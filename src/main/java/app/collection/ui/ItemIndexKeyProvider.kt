/*
 * Span callback that takes an item index and ignores it, so every grid item fills a whole line.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ItemIndexKeyProvider : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(element: LazyGridItemSpanScope, index: Int) = GridItemSpan(element.maxLineSpan)
}
