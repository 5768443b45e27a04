/*
 * Moshi adapter mapping ZonedDateTime to ISO text with offset and optional zone ID.
 */
package io.jallatra.api.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class ZonedDateTimeJsonAdapter {
    @FromJson
    fun fromJson(string: String): ZonedDateTime = ZonedDateTime.parse(string)

    /**
     * Region zones are written as a bracketed ID after the offset, so fromJson restores the same
     * zone.
     */
    @ToJson
    fun toJson(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
}
