/*
 * Converts CollectionContentResponse to and from JSON with Moshi. Reading tracks in two mask bits
 * which of cursor and activity appeared and rejects a null activity. It builds through the plain
 * constructor only when both appeared; otherwise Kotlin's defaults constructor, reflected once and
 * cached, fills the gaps. Writing emits both keys.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionContentResponse>() {
    /**
     * cursor is index 0 and mask bit 0; activity is index 1 and mask bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "activity")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "cursor")

    private val listOfContentItemResponseAdapter: JsonAdapter<List<ContentItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentItemResponse::class.java), emptySet(), "activity")

    /**
     * Shared across calls and threads; a lost race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionContentResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionContentResponse {
        var mask0 = -1
        reader.beginObject()
        var cursor: String? = null
        var activity: List<ContentItemResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null cursor is kept as null and still counts as present.
                    cursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // activity must not be null; a JSON null throws JsonDataException rather than
                    // taking the empty-list default.
                    activity = listOfContentItemResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("activity", "activity", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has the low two bits cleared, so both keys appeared. Example: {"activity":
        // []} leaves the mask at 0xfffffffd, so the reflective branch runs and cursor defaults to
        // null.
        return if (mask0 == 0xfffffffc.toInt()) {
            CollectionContentResponse(
                cursor = cursor,
                activity = activity as List<ContentItemResponse>
            )
        } else {
            val localConstructor: Constructor<CollectionContentResponse> = this.constructorRef ?:
                    CollectionContentResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits in mask0 pick the defaults: bit 0 set gives a null cursor, bit 1 set gives
            // an empty activity list; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    cursor,
                    activity,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CollectionContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.name("activity")
        listOfContentItemResponseAdapter.toJson(writer, value_.activity)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CollectionContentResponse").append(')')
    }
}
