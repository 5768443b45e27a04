/*
 * Converts CollectionsResponse to and from JSON with three required keys, wallet, value and
 * collections, each delegated to a sub-adapter; collections goes through a Moshi List adapter that
 * reads each element as a CollectionResponse. No key has a default, so fromJson needs neither a
 * mask nor a reflective constructor and calls the constructor directly.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CollectionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionsResponse>() {
    /**
     * This order must match the when indices 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wallet", "value", "collections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "wallet")

    private val valueAdapter: JsonAdapter<ValueResponse>
        = moshi.adapter(ValueResponse::class.java, emptySet(), "value")

    private val listOfCollectionResponseAdapter: JsonAdapter<List<CollectionResponse>>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        CollectionResponse::class.java), emptySet(), "collections")

    /**
     * A key given as null throws via unexpectedNull at once, and a key that is never seen throws
     * via missingProperty after endObject; an empty object {} therefore fails on wallet first,
     * since it is the first constructor argument checked.
     */
    override fun fromJson(reader: JsonReader): CollectionsResponse {
        var wallet: String? = null
        var value: ValueResponse? = null
        var collections: List<CollectionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> wallet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wallet",
                    "wallet", reader)
                1 -> value = valueAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
                    "value", reader)
                2 -> collections = listOfCollectionResponseAdapter.fromJson(reader) ?:
                    throw unexpectedNull("collections", "collections", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CollectionsResponse(
            wallet = wallet ?: throw missingProperty("wallet", "wallet", reader),
            value = value ?: throw missingProperty("value__", "value", reader),
            collections = collections ?: throw missingProperty("collections", "collections",
                reader),
        )
    }

    /**
     * A null value throws; use nullSafe() for nullable writes.
     */
    override fun toJson(writer: JsonWriter, value: CollectionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("wallet")
        stringAdapter.toJson(writer, value.wallet)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("collections")
        listOfCollectionResponseAdapter.toJson(writer, value.collections)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionsResponse)"
    }
}
