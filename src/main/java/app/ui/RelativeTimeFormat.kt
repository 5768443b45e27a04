/*
 * Sets up one shared PrettyTime formatter for past times and a ZonedDateTime extension that uses
 * it. The formatter drops the millisecond, just-now and week units. It registers short names with
 * an "ago" suffix for seconds, minutes, hours and months, while other units keep the library's
 * formats. formatPast takes the precise durations from now to the instant, keeps at most
 * numberOfDurations of them and formats those.
 */
package app.ui

import java.time.Instant
import java.time.ZonedDateTime
import org.ocpsoft.prettytime.Duration
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.TimeFormat
import org.ocpsoft.prettytime.TimeUnit
import org.ocpsoft.prettytime.format.SimpleTimeFormat
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Millisecond
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Month
import org.ocpsoft.prettytime.units.Second
import org.ocpsoft.prettytime.units.Week

// PrettyTime and SimpleTimeFormat calls under the short names used below.
private fun <U : TimeUnit> PrettyTime.k(unit: Class<U>) = removeUnit(unit)
private fun PrettyTime.j(unit: TimeUnit, format: TimeFormat) = registerUnit(unit, format)
private fun PrettyTime.d(instant: Instant): List<Duration> = calculatePreciseDuration(instant)
private fun PrettyTime.g(durations: List<Duration>): String = format(durations)
/**
 * Write-only: reading it throws UnsupportedOperationException, so it is only ever set, as in the
 * blocks below.
 */
private var SimpleTimeFormat.f: String
    get() = throw UnsupportedOperationException()
    set(value) { setSingularName(value) }
private var SimpleTimeFormat.g: String
    get() = throw UnsupportedOperationException()
    set(value) { setPluralName(value) }
private var SimpleTimeFormat.l: String
    get() = throw UnsupportedOperationException()
    set(value) { setPastSuffix(value) }
/**
 * Unlike f, g and l, this one can also be read back.
 */
private var SimpleTimeFormat.h: String
    get() = pattern
    set(value) { setPattern(value) }

/**
 * Formatter for past date/times relative to now with short unit names, e.g. "15 hrs ago".
 */
val pastRelativePrettyTime = PrettyTime().apply {
    // With Millisecond and JustNow removed, a time a few seconds ago is given in seconds.
    k(Millisecond::class.java)
    k(JustNow::class.java)
    k(Week::class.java)
    j(Second(), SimpleTimeFormat().apply {
        f = "sec"
        g = "secs"
        l = "ago"
        // %n becomes the count and %u the unit name, so 5 seconds reads "5 secs ago".
        h = "%n %u"
    })
    j(Minute(), SimpleTimeFormat().apply {
        f = "min"
        g = "mins"
        l = "ago"
        h = "%n %u"
    })
    j(Minute(), SimpleTimeFormat().apply {
        f = "min"
        g = "mins"
        l = "ago"
        h = "%n %u"
    })
    j(Hour(), SimpleTimeFormat().apply {
        f = "hr"
        g = "hrs"
        l = "ago"
        h = "%n %u"
    })
    // Months also get the short form, for example "2 mths ago".
    j(Month(), SimpleTimeFormat().apply {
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
