/*
 * Gives each grid item it is applied to the full line span, so it fills a whole row.
 */
package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ItemKeyFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(item.maxLineSpan)
}
