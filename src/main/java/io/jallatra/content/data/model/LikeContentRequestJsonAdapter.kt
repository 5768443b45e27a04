/*
 * Reads and writes LikeContentRequest as a JSON object. fromJson accepts keys in any order, skips
 * unknown ones, and clears a mask bit for each optional field it reads. If every optional field
 * appeared, it builds the object through the primary constructor. Otherwise it reflectively calls
 * the constructor that also takes the mask, so missing fields take the class defaults. toJson
 * writes all four keys every time.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LikeContentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LikeContentRequest>() {
    /**
     * The when branches in fromJson match against this index order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("installId", "isUnlike",
            "articleId", "telriTixId")

    private val installIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "installId")

    private val isUnlikeAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUnlike")

    /**
     * Shared by articleId and telriTixId; accepts JSON null.
     */
    private val articleIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "articleId")

    @Volatile
    private var constructorRef: Constructor<LikeContentRequest>? = null

    override fun fromJson(reader: JsonReader): LikeContentRequest {
        var installId: String? = null
        // This is only a placeholder: an absent isUnlike keeps bit 0x2 set, and the constructor's
        // default of false is applied.
        var isUnlike: Boolean? = false
        var articleId: String? = null
        var telriTixId: String? = null
        // Bits 0x2, 0x4 and 0x8 track isUnlike, articleId and telriTixId. Bit 0x1 for
        // installId is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // installId has no default, so an explicit null fails here and an absent key fails
                // below as a missing property.
                0 -> installId = installIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("installId", "installId", reader)
                1 -> {
                    isUnlike = isUnlikeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isUnlike", "isUnlike", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // Unlike isUnlike, a JSON null is accepted here and still clears the bit, so
                    // it replaces the default with an explicit null.
                    articleId = articleIdAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    telriTixId = articleIdAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 0x2, 0x4 and 0x8 were all cleared. A body holding only installId
        // leaves mask at -1, so the reflective branch runs and isUnlike, articleId and telriTixId
        // become false, null and null.
        if (mask == 0xfffffff1.toInt()) {
            return LikeContentRequest(
                installId = installId ?: throw Util.missingProperty("installId", "installId",
                        reader),
                articleId = articleId,
                telriTixId = telriTixId,
                isUnlike = isUnlike!!
            )
        } else {
            // The constructor is looked up once and cached in constructorRef. Its parameter list
            // mirrors the class fields, followed by the mask int and the marker.
            val localConstructor: Constructor<LikeContentRequest> = this.constructorRef ?:
                    LikeContentRequest::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                installId ?: throw Util.missingProperty("installId", "installId", reader),
                isUnlike,
                articleId,
                telriTixId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LikeContentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("installId")
        installIdAdapter.toJson(writer, value_.installId)
        writer.name("isUnlike")
        isUnlikeAdapter.toJson(writer, value_.isUnlike)
        writer.name("articleId")
        articleIdAdapter.toJson(writer, value_.articleId)
        writer.name("telriTixId")
        articleIdAdapter.toJson(writer, value_.telriTixId)
        writer.endObject()
    }

    /**
     * The capacity 40 matches the length of the built string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LikeContentRequest").append(')')
    }
}
