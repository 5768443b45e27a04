package app.content.entity

import java.time.ZonedDateTime

/**
 * Every field is required, so a key carries nextStartDate even when hasMoreContent is false.
 */
data class ContentRemoteKeyEntity(
    val created: ZonedDateTime,
    val nextStartDate: ZonedDateTime,
    val hasMoreContent: Boolean
)
