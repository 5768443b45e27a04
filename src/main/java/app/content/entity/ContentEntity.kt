package app.content.entity

import java.time.ZonedDateTime

/**
 * date may be null, but contentStartDate is always present.
 */
data class ContentEntity(
    val id: String,
    val date: ZonedDateTime?,
    val contentStartDate: ZonedDateTime,
    val type: String
)
