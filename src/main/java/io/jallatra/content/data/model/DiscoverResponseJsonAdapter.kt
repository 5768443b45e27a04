/*
 * Converts DiscoverResponse to and from a JSON object with five keys, using Moshi adapters for
 * each field type. fromJson reads keys in any order, skips unknown ones, and records in a bit mask
 * which of featuredContent, content and hasMoreContent it read. If it read all three, it calls the
 * primary constructor directly. Otherwise it reflectively calls the constructor that also takes a
 * mask and a marker, so absent fields get the class's defaults. toJson writes all five keys in a
 * fixed order.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class DiscoverResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscoverResponse>() {
    /**
     * The key order here fixes the indices that selectName returns below: 0 is startDate and 4 is
     * hasMoreContent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate",
            "featuredContent", "content", "hasMoreContent")

    /**
     * This adapter is also used for endDate, since both fields are ZonedDateTime.
     */
    private val startDateAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "startDate")

    private val featuredContentAdapter: JsonAdapter<List<ContentItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentItemResponse::class.java),
            emptySet(), "featuredContent")

    private val contentAdapter: JsonAdapter<List<ContentResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentResponse::class.java),
            emptySet(), "content")

    private val hasMoreContentAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMoreContent")

    /**
     * This is filled on the first decode that lacks a defaulted field and reused after that; it is
     * volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoverResponse>? = null

    override fun fromJson(reader: JsonReader): DiscoverResponse {
        var startDate: ZonedDateTime? = null
        var endDate: ZonedDateTime? = null
        var featuredContent: List<ContentItemResponse>? = null
        var content: List<ContentResponse>? = null
        // This false is only a placeholder: if the key is absent, the mask bit stays set and the
        // class default is used instead.
        var hasMoreContent: Boolean? = false
        // All bits start set. Reading featuredContent, content and hasMoreContent clears 0x4, 0x8
        // and 0x10. Bits 0x1 and 0x2, for the two dates, are never touched.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null field fails here, while a missing key fails
                // later as a missing property.
                0 -> startDate = startDateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("startDate", "startDate", reader)
                1 -> endDate = startDateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("endDate", "endDate", reader)
                2 -> {
                    featuredContent = featuredContentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("featuredContent", "featuredContent", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    content = contentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    hasMoreContent = hasMoreContentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasMoreContent", "hasMoreContent", reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is all ones with only 0x4, 0x8 and 0x10 cleared, so this holds only when all
        // three defaulted fields were read. For example, a body with startDate, endDate and
        // content leaves mask at 0xfffffff7 and takes the reflective branch, where featuredContent
        // and hasMoreContent get their defaults.
        if (mask == 0xffffffe3.toInt()) {
            return DiscoverResponse(
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
                        reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                featuredContent = featuredContent as List<ContentItemResponse>,
                content = content as List<ContentResponse>,
                hasMoreContent = hasMoreContent!!
            )
        } else {
            val localConstructor: Constructor<DiscoverResponse> = this.constructorRef ?:
                    DiscoverResponse::class.java.getDeclaredConstructor(ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the parameter list looked up above. The trailing null
            // fills the marker parameter, and the dates are still checked because they have no
            // defaults.
            return localConstructor.newInstance(
                startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                featuredContent,
                content,
                hasMoreContent,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        startDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        startDateAdapter.toJson(writer, value_.endDate)
        writer.name("featuredContent")
        featuredContentAdapter.toJson(writer, value_.featuredContent)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("hasMoreContent")
        hasMoreContentAdapter.toJson(writer, value_.hasMoreContent)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the built string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DiscoverResponse").append(')')
    }
}
