/*
 * Grid span function that makes every lazy grid item fill the whole row by taking the scope's
 * maximum line span.
 */
package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ItemKeyMapper : (LazyGridItemSpanScope) -> GridItemSpan {
  override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
    val lineSpan = item.maxLineSpan
    return GridItemSpan(lineSpan)
  }
}
