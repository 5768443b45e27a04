/*
 * Converts between JSON objects and ArticleResponse using Moshi. Reading matches each key against
 * a fixed name list, hands the value to a per-type adapter and clears that field's bit in a mask.
 * The plain constructor is used when all six keys appeared; otherwise Kotlin's defaults
 * constructor is used, found by reflection and cached. Writing emits all six properties in
 * declaration order.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class ArticleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleResponse>() {
    /**
     * Position in this list is both the index selectName returns and the mask bit the field
     * clears, from publishedAt at bit 0 to author at bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishedAt",
            "title", "subtitle", "backgroundImageUrl", "contentUrl", "author")

    /**
     * Resolved from the Moshi instance passed in, so reading dates depends on the adapters that
     * instance has.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableAuthorResponseAdapter: JsonAdapter<AuthorResponse?> =
            moshi.adapter(AuthorResponse::class.java, emptySet(), "author")

    /**
     * Filled on first need; concurrent first calls may each look it up and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleResponse>? = null

    override fun fromJson(reader: JsonReader): ArticleResponse {
        // Starts with all bits set; a bit still set after the loop means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        var publishedAt: ZonedDateTime? = null
        var title: String? = null
        var subtitle: String? = null
        var backgroundImageUrl: String? = null
        var contentUrl: String? = null
        var author: AuthorResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed rather than
                    // the default; a repeated key overwrites the earlier value.
                    publishedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    contentUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    author = nullableAuthorResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has only the low six bits cleared, meaning every key appeared. With only
        // title present the mask is 0xfffffffd and the else branch runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            ArticleResponse(
                publishedAt = publishedAt,
                title = title,
                subtitle = subtitle,
                backgroundImageUrl = backgroundImageUrl,
                contentUrl = contentUrl,
                author = author
            )
        } else {
            // The defaults constructor takes the six values, then the mask and a marker; each set
            // bit makes it use that parameter's declared default, which here is always null.
            val localConstructor: Constructor<ArticleResponse> = this.constructorRef ?:
                    ArticleResponse::class.java.getDeclaredConstructor(ZonedDateTime::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    AuthorResponse::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    publishedAt,
                    title,
                    subtitle,
                    backgroundImageUrl,
                    contentUrl,
                    author,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to their adapters too; for a written null, the writer's
        // serializeNulls setting decides whether the name-null pair appears.
        writer.beginObject()
        writer.name("publishedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("contentUrl")
        nullableStringAdapter.toJson(writer, value_.contentUrl)
        writer.name("author")
        nullableAuthorResponseAdapter.toJson(writer, value_.author)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 characters of prefix, 15 of the type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ArticleResponse").append(')')
    }
}
