package app.portfolio.ui

import app.market.TimeSeries
import java.util.Comparator

/**
 * Orders by dateTime ascending; both values must be TimeSeries.Entry, else ClassCastException.
 */
internal class SortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as TimeSeries.Entry).dateTime, (b as TimeSeries.Entry).dateTime)
}
