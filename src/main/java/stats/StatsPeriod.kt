package stats

import app.portfolio.ui.TimePeriod

/**
 * The time window number that Collection.Stats takes: 1 = one day, 2 = seven days, 3 = thirty days.
 */
fun TimePeriod.toStatsPeriod(): Int = when (this) {
    TimePeriod.ONE_DAY -> 1
    TimePeriod.SEVEN_DAYS -> 2
    TimePeriod.THIRTY_DAYS -> 3
}
