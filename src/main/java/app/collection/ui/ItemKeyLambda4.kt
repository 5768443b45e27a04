/*
 * Span rule that gives each grid item the full line width through maxLineSpan, so it fills a whole
 * row.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object ItemKeyLambda4 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(it: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(it.maxLineSpan)
    }
}
