package app.collections.repository

/**
 * The periods a price history is fetched for, by their index: 0 is one day, 1 seven days and 2
 * thirty days, the order of app.portfolio.ui.TimePeriod.
 */
enum class PeriodIndex {
    DAY,
    WEEK,
    MONTH;

    companion object {
        /** Throws for an index outside 0..2. */
        fun of(index: Int): PeriodIndex = entries[index]
    }
}
