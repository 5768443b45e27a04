package io.jallatra.collection

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as c0_2
import androidx.compose.foundation.lazy.grid.GridItemSpan as c_2

// Builds the item's value from the scope's long value.
object ItemMapper: Function1<c0_2, c_2> {
    /**
     * Makes a new c_2 from a() on each call; the object holds no state.
     */
    override fun invoke(item: c0_2): c_2 {
        return c_2(item.a())
    }
}

/** The number of columns in a line: a span of this many takes the whole width. */
private fun c0_2.a(): Int = maxLineSpan
