package app.ui

import java.time.ZonedDateTime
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
val pastRelativePrettyTime = ir.e_2().apply {
    k(Millisecond::class.java)
    k(JustNow::class.java)
    k(Week::class.java)
    // "%n %u" puts the number before the unit, f is the singular and g the plural name, and l
    // follows, so 15 hours reads "15 hrs ago".
    j(Second(), jr.a_2().apply {
        f = "sec"
        g = "secs"
        l = "ago"
        h = "%n %u"
    })
    j(Minute(), jr.a_2().apply {
        f = "min"
        g = "mins"
        l = "ago"
        h = "%n %u"
    })
    j(Minute(), jr.a_2().apply {
        f = "min"
        g = "mins"
        l = "ago"
        h = "%n %u"
    })
    j(Hour(), jr.a_2().apply {
        f = "hr"
        g = "hrs"
        l = "ago"
        h = "%n %u"
    })
    j(Month(), jr.a_2().apply {
        f = "mth"
        g = "mths"
        l = "ago"
        h = "%n %u"
    })
}

/**
 * Formats this date/time relative to now.
 *
 * @param numberOfDurations the maximum number of durations to show
 */
fun ZonedDateTime.formatPast(numberOfDurations: Int): String =
    pastRelativePrettyTime.g(
        pastRelativePrettyTime.d(toInstant()).take(numberOfDurations)
    )
