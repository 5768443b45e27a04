package app.portfolio.ui

import app.market.TimeSeries
import java.util.Comparator

/**
 * Orders by dateTime ascending; both values must be TimeSeries.DataPoint, else ClassCastException.
 */
internal class SortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as TimeSeries.DataPoint).dateTime, (b as TimeSeries.DataPoint).dateTime)
}
