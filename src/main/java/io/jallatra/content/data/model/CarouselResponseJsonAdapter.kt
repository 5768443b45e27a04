/*
 * Reads and writes CarouselResponse with Moshi, delegating the item list to the adapter Moshi
 * resolves for List<ContentItemResponse>. A single mask bit records whether items appeared; if
 * not, Kotlin's defaults constructor, found once by reflection and cached, supplies the empty
 * list.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarouselResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarouselResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built with Types.newParameterizedType so Moshi looks up an adapter for the full generic list
     * type rather than a raw List.
     */
    private val listOfContentItemResponseAdapter: JsonAdapter<List<ContentItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentItemResponse::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<CarouselResponse>? = null

    override fun fromJson(reader: JsonReader): CarouselResponse {
        var mask0 = -1
        reader.beginObject()
        var items: List<ContentItemResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // items is non-null, so a JSON null throws a JsonDataException naming the
                    // field and the reader path instead of falling back to the default.
                    items = listOfContentItemResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so items was read and is non-null, which lets the
        // cast below succeed.
        return if (mask0 == 0xfffffffe.toInt()) {
            CarouselResponse(
                items = items as List<ContentItemResponse>
            )
        } else {
            // Reached only when items was absent: the mask stays -1 with bit 0 set, so the
            // constructor substitutes emptyList().
            val localConstructor: Constructor<CarouselResponse> = this.constructorRef ?:
                    CarouselResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    items,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CarouselResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfContentItemResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CarouselResponse").append(')')
    }
}
