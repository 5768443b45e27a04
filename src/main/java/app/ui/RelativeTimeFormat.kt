package app.ui

import java.time.ZonedDateTime
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.format.SimpleTimeFormat
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Millisecond
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Month
import org.ocpsoft.prettytime.units.Second
import org.ocpsoft.prettytime.units.Week

/**
 * Formatter for past date/times relative to now with short unit names, e.g. "15 hrs ago".
 */
val pastRelativePrettyTime = PrettyTime().apply {
    removeUnit(Millisecond::class.java)
    removeUnit(JustNow::class.java)
    removeUnit(Week::class.java)
    // "%n %u" puts the number before the unit, then the singular or plural name, and the past
    // suffix follows, so 15 hours reads "15 hrs ago".
    registerUnit(Second(), SimpleTimeFormat().apply {
        setSingularName("sec")
        setPluralName("secs")
        setPastSuffix("ago")
        setPattern("%n %u")
    })
    registerUnit(Minute(), SimpleTimeFormat().apply {
        setSingularName("min")
        setPluralName("mins")
        setPastSuffix("ago")
        setPattern("%n %u")
    })
    registerUnit(Minute(), SimpleTimeFormat().apply {
        setSingularName("min")
        setPluralName("mins")
        setPastSuffix("ago")
        setPattern("%n %u")
    })
    registerUnit(Hour(), SimpleTimeFormat().apply {
        setSingularName("hr")
        setPluralName("hrs")
        setPastSuffix("ago")
        setPattern("%n %u")
    })
    registerUnit(Month(), SimpleTimeFormat().apply {
        setSingularName("mth")
        setPluralName("mths")
        setPastSuffix("ago")
        setPattern("%n %u")
    })
}

/**
 * Formats this date/time relative to now.
 *
 * @param numberOfDurations the maximum number of durations to show
 */
fun ZonedDateTime.formatPast(numberOfDurations: Int): String =
    pastRelativePrettyTime.format(
        pastRelativePrettyTime.calculatePreciseDuration(toInstant()).take(numberOfDurations)
    )
