/*
 * Compares two collection lists by copying every item, then using list equality: same length,
 * pairwise-equal items in order.
 */
package app.portfolio.ui

import app.market.Collection as Collection2

object CollectionListComparator : (List<Collection2>, List<Collection2>) -> Boolean {
    override fun invoke(
        old: List<Collection2>,
        new: List<Collection2>
    ): Boolean {
        return old.map(Collection2::copy) == new.map(Collection2::copy)
    }
}
