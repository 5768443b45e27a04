/*
 * Discover record holding a startDate and an endDate as zoned times, plus a hasMoreContent flag.
 */
package app.content.entity

import java.time.ZonedDateTime

data class DiscoverEntity(
    @JvmField
    val startDate: ZonedDateTime,
    @JvmField
    val endDate: ZonedDateTime,
    @JvmField
    val hasMoreContent: Boolean
)
