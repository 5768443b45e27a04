/*
 * Reads and writes SearchCollectionsResponse as JSON with Moshi. fromJson walks the object's keys,
 * parses each known one with its field adapter and skips the rest. It records in a bit mask which
 * defaulted fields appeared. When all of them did, it calls the primary constructor. Otherwise it
 * calls Kotlin's defaults constructor, looked up once by reflection and cached, so the absent
 * fields get their declared defaults.
 */
package io.jallatra.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchCollectionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCollectionsResponse>() {
    /**
     * The order of these keys fixes the indexes that selectName returns: 0 id, 1 name, 2 imageUrl,
     * 3 isVerified, 4 primaryValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "imageUrl",
        "isVerified", "primaryValue")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVerified")

    private val valueAdapter: JsonAdapter<SearchCollectionsResponse.Value?> =
        moshi.adapter(SearchCollectionsResponse.Value::class.java, emptySet(), "primaryValue")

    @Volatile
    private var constructorRef: Constructor<SearchCollectionsResponse>? = null

    override fun fromJson(reader: JsonReader): SearchCollectionsResponse = reader.run {
        var id: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var isVerified: Boolean = false
        var primaryValue: SearchCollectionsResponse.Value? = null
        // All bits start set. Bits 2, 3 and 4 match the constructor positions of imageUrl,
        // isVerified and primaryValue, and each is cleared when its key is read. A bit still set
        // tells the defaults constructor to use that field's default.
        var _mask: Int = -1
        beginObject()

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped here,
                    // along with its value.
                    skipName()
                    skipValue()
                }
                // A JSON null for id or isVerified throws, because neither field accepts null. A
                // repeated key overwrites the earlier value.
                0 -> id = idAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id",
                    this)
                1 -> name = stringAdapter.fromJson(this)
                2 -> {
                    imageUrl = stringAdapter.fromJson(this)
                    _mask = _mask and 0x00000004.inv()
                }
                3 -> {
                    isVerified = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("isVerified", "isVerified", this)
                    _mask = _mask and 0x00000008.inv()
                }
                4 -> {
                    primaryValue = valueAdapter.fromJson(this)
                    _mask = _mask and 0x00000010.inv()
                }
            }
        }
        endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys
        // appeared. For {"id":"a","imageUrl":null} the mask is 0xfffffffb, so the else branch
        // runs: isVerified becomes false and primaryValue becomes null.
        if (_mask == 0xffffffe3.toInt()) {
            SearchCollectionsResponse(
                id = id ?: throw Util.missingProperty("id", "id", this),
                name = name,
                imageUrl = imageUrl,
                isVerified = isVerified,
                primaryValue = primaryValue
            )
        } else {
            // The constructor is kept in a @Volatile field, so a reference stored by one thread is
            // seen by the others. The final null argument fills the marker parameter.
            val localConstructor: Constructor<SearchCollectionsResponse> =
                this@SearchCollectionsResponseJsonAdapter.constructorRef
                    ?: SearchCollectionsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        SearchCollectionsResponse.Value::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@SearchCollectionsResponseJsonAdapter.constructorRef = it
                }
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", this),
                name,
                imageUrl,
                isVerified,
                primaryValue,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchCollectionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go to the writer, which by Moshi's default drops both the name and the
        // value unless serializeNulls is set.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("isVerified")
        booleanAdapter.toJson(writer, value.isVerified)
        writer.name("primaryValue")
        valueAdapter.toJson(writer, value.primaryValue)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SearchCollectionsResponse").append(')')
    }
}
