/*
 * Converts between JSON objects and ListingsCollectionResponse using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table and decodes its value with one of
 * four delegate adapters, which are fetched once from the Moshi instance. It keeps each result in
 * a local variable, and after the object closes it checks the required fields and builds the
 * instance. A bit mask records whether estimatedValue was read. That mask decides between calling
 * the constructor directly and calling the Kotlin default-argument constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all nine properties back under the same
 * keys.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListingsCollectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListingsCollectionResponse>() {
    /**
     * Key order is the contract with fromJson: selectName returns a key's index in this list, so
     * each numbered when branch must match its key's position here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collectionId", "tokenId", "tokenName",
        "imageUrl", "marketplace", "marketplaceUrl", "price", "estimatedValue")
    /**
     * Shared by all five required String properties; tokenName and imageUrl use the nullable
     * adapter below instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tokenName")
    /**
     * Primitive float for the required price; estimatedValue uses the boxed type below so that a
     * JSON null can be read as null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "price")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "estimatedValue")

    /**
     * Holds the reflective default-argument constructor after its first lookup. It is volatile so
     * that a value stored by one thread is seen by others; concurrent first calls may each do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ListingsCollectionResponse>? = null
    override fun fromJson(reader: JsonReader): ListingsCollectionResponse {
        var id: String? = null
        var collectionId: String? = null
        var tokenId: String? = null
        var tokenName: String? = null
        var imageUrl: String? = null
        var marketplace: String? = null
        var marketplaceUrl: String? = null
        var price: Float? = null
        var estimatedValue: Float? = null
        // All 32 bits start set. A set bit at a parameter's position tells Kotlin's synthetic
        // constructor to use that parameter's default. Only bit 8, estimatedValue's position, is
        // ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws here via unexpectedNull, while an
                    // absent key is caught after endObject via missingProperty. A repeated key
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    collectionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collectionId", "collectionId", reader)
                }
                2 -> {
                    tokenId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                }
                // Absence and an explicit null give the same result for tokenName and imageUrl,
                // because the locals start null.
                3 -> tokenName = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> {
                    marketplace = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketplace", "marketplace", reader)
                }
                6 -> {
                    marketplaceUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketplaceUrl", "marketplaceUrl", reader)
                }
                7 -> {
                    price = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                }
                8 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through rather than replaced by the default.
                    estimatedValue = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with estimatedValue present, mask0 is -1 with bit 8 cleared, which equals
        // 0xfffffeff, and the ordinary constructor runs. Without that key mask0 stays -1, and the
        // else branch lets the default apply.
        if (mask0 == 0xfffffeff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ListingsCollectionResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                collectionId = collectionId ?: throw Util.missingProperty("collectionId", "collectionId",
                    reader),
                tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
                tokenName = tokenName,
                imageUrl = imageUrl,
                marketplace = marketplace ?: throw Util.missingProperty("marketplace", "marketplace", reader),
                marketplaceUrl = marketplaceUrl ?: throw Util.missingProperty("marketplaceUrl",
                    "marketplaceUrl", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                estimatedValue = estimatedValue
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the nine property
            // types, then the Int mask, then the DEFAULT_CONSTRUCTOR_MARKER type. If they differ,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ListingsCollectionResponse> = this.constructorRef ?: ListingsCollectionResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Float::class.javaPrimitiveType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow parameter order. The trailing null fills the marker slot, and
            // reflection unboxes price into the primitive float parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                collectionId ?: throw Util.missingProperty("collectionId", "collectionId", reader),
                tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
                tokenName, imageUrl,
                marketplace ?: throw Util.missingProperty("marketplace", "marketplace", reader),
                marketplaceUrl ?: throw Util.missingProperty("marketplaceUrl", "marketplaceUrl", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                estimatedValue, mask0, null
            )
        }
    }

    /**
     * Emits keys in the same order as options and writes every property, including null ones;
     * whether a null appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ListingsCollectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("collectionId")
        stringAdapter.toJson(writer, value_.collectionId)
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.name("tokenName")
        nullableStringAdapter.toJson(writer, value_.tokenName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("marketplace")
        stringAdapter.toJson(writer, value_.marketplace)
        writer.name("marketplaceUrl")
        stringAdapter.toJson(writer, value_.marketplaceUrl)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("estimatedValue")
        nullableFloatAdapter.toJson(writer, value_.estimatedValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListingsCollectionResponse)"
    }
}
