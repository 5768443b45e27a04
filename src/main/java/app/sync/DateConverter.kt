/*
 * Converts java.time values to and from epoch milliseconds, and string lists to and from JSON, for
 * Room columns. The static companion converters read every timestamp as UTC, so a stored value
 * keeps its instant but loses its original offset or zone. The list converters are instance
 * methods because they need the class's Moshi instance.
 */
package app.sync

import android.annotation.SuppressLint
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.reflect.typeOf

class DateConverter {
    private val moshi = Moshi.Builder().build()

    companion object {
        @JvmStatic
        @TypeConverter
        fun toLocalDateTime(l: Long?): LocalDateTime? {
            // Reads the Long as epoch milliseconds and gives the UTC wall-clock time; for example
            // 1000 becomes 1970-01-01T00:00:01, and null stays null.
            return l?.let { value ->
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(value),
                    ZoneId.of("UTC")
                )
            }
        }

        @JvmStatic
        @TypeConverter
        fun toOffsetDateTime(l: Long?): OffsetDateTime? {
            // The value is read as milliseconds, like the other converters, and the result always
            // carries offset Z.
            return l?.let { sec ->
                OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(sec),
                    ZoneId.of("UTC")
                )
            }
        }

        @JvmStatic
        @TypeConverter
        fun toZonedDateTime(l: Long?): ZonedDateTime? {
            return l?.let { value ->
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(value),
                    ZoneId.of("UTC")
                )
            }
        }

        @JvmStatic
        @TypeConverter
        fun fromLocalDateTime(time: LocalDateTime?): Long? {
            // Treats the local time as UTC, matching toLocalDateTime, so that pair round-trips
            // exactly.
            return time?.toInstant(ZoneOffset.UTC)?.toEpochMilli()
        }

        @JvmStatic
        @TypeConverter
        fun fromOffsetDateTime(time: OffsetDateTime?): Long? {
            // Only the instant is kept: 01:00+01:00 is stored as 0 and read back as 00:00Z; zoned
            // values below lose their zone the same way.
            return time?.toInstant()?.toEpochMilli()
        }

        @JvmStatic
        @TypeConverter
        fun fromZonedDateTime(time: ZonedDateTime?): Long? {
            return time?.toInstant()?.toEpochMilli()
        }

        // These overloads carry no TypeConverter annotation and only delegate, giving callers
        // other names for the same conversions.
        @JvmStatic
        fun toTimestamp(time: OffsetDateTime?): Long? = fromOffsetDateTime(time)

        @JvmStatic
        fun toTimestamp(time: LocalDateTime?): Long? = fromLocalDateTime(time)

        @JvmStatic
        fun toTimestamp(time: ZonedDateTime?): Long? = fromZonedDateTime(time)

        @JvmStatic
        fun toLong(time: OffsetDateTime?): Long? = fromOffsetDateTime(time)

        @JvmStatic
        fun fromTimestamp(l: Long?): OffsetDateTime? = toOffsetDateTime(l)

        @JvmStatic
        fun toDate(l: Long?): OffsetDateTime? = toOffsetDateTime(l)
    }

    @OptIn(ExperimentalStdlibApi::class)
    @SuppressLint("CheckResult")
    @TypeConverter
    fun parseStringList(s: String): List<String>? {
        val listType =
            typeOf<List<String>>()
        // Moshi throws on text that is not a JSON array of strings, so a malformed column fails
        // the read.
        return moshi.adapter<List<String>>(listType).fromJson(s)
    }

    @OptIn(ExperimentalStdlibApi::class)
    @SuppressLint("CheckResult")
    @TypeConverter
    fun toJsonStringList(list: List<String>?): String? {
        val listType =
            typeOf<List<String>>()
        return moshi.adapter<List<String>>(listType).toJson(list)
    }
}
