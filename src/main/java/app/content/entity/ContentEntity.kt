/*
 * Top-level content record; date may be null, but contentStartDate is non-null, both as zoned
 * times.
 */
package app.content.entity

import java.time.ZonedDateTime

data class ContentEntity(
    @JvmField
    val id: String,
    @JvmField
    val date: ZonedDateTime?,
    @JvmField
    val contentStartDate: ZonedDateTime,
    @JvmField
    val type: String
)
