package app.core

import app.portfolio.ui.TimePeriod
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats the time of a chart point for the chosen period: the shorter the period, the finer the
 * time shown (hours and minutes for a day, the hour for a week, only the date for a month).
 */
object TimePeriodFormatter {

    fun format(dateTime: ZonedDateTime, timePeriod: TimePeriod): String {
        val pattern = when (timePeriod) {
            TimePeriod.ONE_DAY -> "MMM d, h:mm a"
            TimePeriod.SEVEN_DAYS -> "MMM d, h a"
            TimePeriod.THIRTY_DAYS -> "MMM d, yyyy"
        }
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(dateTime)
    }
}
