/*
 * Moshi adapter mapping LocalDateTime to ISO text with neither offset nor zone.
 */
package io.jallatra.api.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class LocalDateTimeJsonAdapter {
    /**
     * Text carrying an offset or zone makes parse throw DateTimeParseException.
     */
    @FromJson
    fun fromJson(string: String): LocalDateTime = LocalDateTime.parse(string)

    @ToJson
    fun toJson(value: LocalDateTime): String = value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
}
