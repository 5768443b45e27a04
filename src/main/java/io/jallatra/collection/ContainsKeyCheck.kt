package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * The check uses ==, so a null key matches only a visible item whose key is null.
 */
class ContainsKeyCheck(
    private val itemState: LazyGridState,
    private val key: Long?
) : Function0<Boolean> {

    // True while the grid item with this key is among the visible items.
    override fun invoke() : Boolean {
        return itemState.layoutInfo.visibleItemsInfo.any { it.key == key }
    }
}
