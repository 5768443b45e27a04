package app.content.entity

import java.time.ZonedDateTime

/**
 * Both bounds are required ZonedDateTime values, each keeping its own zone.
 */
data class DiscoverEntity(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val hasMoreContent: Boolean
)
