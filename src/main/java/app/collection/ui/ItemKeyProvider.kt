/*
 * Span callback without an index that stretches each grid item across the full line width.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ItemKeyProvider : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(element: LazyGridItemSpanScope) = GridItemSpan(element.maxLineSpan)
}
