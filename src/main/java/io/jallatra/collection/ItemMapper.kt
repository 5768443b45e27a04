package io.jallatra.collection

import y.c0_2
import y.c_2

// Builds the item's value from the scope's long value.
object ItemMapper: Function1<c0_2, c_2> {
    /**
     * Makes a new c_2 from a() on each call; the object holds no state.
     */
    override fun invoke(item: c0_2): c_2 {
        return c_2(item.a())
    }
}
