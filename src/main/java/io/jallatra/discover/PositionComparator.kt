/*
 * Orders content items by ascending position; arguments that are not ContentItem throw
 * ClassCastException.
 */
package io.jallatra.discover

import content.ContentItem

class PositionComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {

        return compareValues((a as ContentItem).position, (b as ContentItem).position)

    }
}
