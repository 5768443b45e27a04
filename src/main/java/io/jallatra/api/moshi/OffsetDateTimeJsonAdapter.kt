/*
 * Moshi adapter mapping OffsetDateTime to ISO text that includes the offset.
 */
package io.jallatra.api.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

internal class OffsetDateTimeJsonAdapter {
    /**
     * Text lacking an offset throws DateTimeParseException; the parsed offset is kept, not
     * converted.
     */
    @FromJson
    fun fromJson(string: String): OffsetDateTime = OffsetDateTime.parse(string)

    @ToJson
    fun toJson(value: OffsetDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
