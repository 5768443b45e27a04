/*
 * Gives a lazy grid item a span of maxLineSpan, so it takes a full row whatever the column count.
 */
package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object CollectionKeyFactory : Function1<LazyGridItemSpanScope, GridItemSpan> {
  override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan =
    GridItemSpan(p1.maxLineSpan)
}
