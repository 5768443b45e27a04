/*
 * Turns content items into display strings: a host name taken from an item's link and a published
 * date. Dates within a day are shown relative to now, dates within a year as month and day, and
 * older dates also carry the year.
 */
package telritix

import android.net.Uri
import app.ui.formatPast
import content.Article
import content.ContentItem
import content.TelriTix
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The relative formats of app/ui/RelativeTimeFormat.kt. */
private object RelativeTimeFormat {
    /**
     * Always asks for one duration unit.
     */
    fun formatPast(time: ZonedDateTime, numberOfDurations: Int): String = time.formatPast(numberOfDurations)
}

internal fun formatRelativeDate(time: ZonedDateTime): String {
    // Each branch reads the current time separately, so the cut-offs are measured from slightly
    // different instants.
    return if (time.isAfter(ZonedDateTime.now().minusDays(1))) {
        RelativeTimeFormat.formatPast(time, 1)
    } else if (time.isAfter(ZonedDateTime.now().minusYears(1))) {
        val formatter = DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault())
        formatter.format(time)
    } else {
        // The doubled quote prints a literal apostrophe, so a date reads like "Mar 05 '21".
        val formatter = DateTimeFormatter.ofPattern("MMM dd ''yy", Locale.getDefault())
        formatter.format(time)
    }
}

fun ContentItem.extractHost(): String? {
    return when(this) {
        is Article -> this.contentUrl?.let { Uri.parse(it).host?.replace("www.", "") }

        is TelriTix -> this.action?.let { Uri.parse(it.url).host?.replace("www.", "") }

        else -> null
    }
}

fun ContentItem.formatPublishedDate(): String? {
    return when(this) {
        is Article -> formatRelativeDate(this.publishedAt)
        is TelriTix -> formatRelativeDate(this.publishedAt)
        else -> null
    }
}
