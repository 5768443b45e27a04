/*
 * Paging key holding its creation time, the next start date and a hasMoreContent flag.
 */
package app.content.entity

import java.time.ZonedDateTime

data class ContentRemoteKeyEntity(
    @JvmField
    val created: ZonedDateTime,
    @JvmField
    val nextStartDate: ZonedDateTime,
    @JvmField
    val hasMoreContent: Boolean
)
