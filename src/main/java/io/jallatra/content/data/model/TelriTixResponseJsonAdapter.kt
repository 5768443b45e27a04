/*
 * Converts TelriTixResponse to and from a JSON object with eight keys. fromJson reads fields in
 * any order into local nullable variables, skipping unknown keys, then calls the constructor once
 * at the end. Nested url, media, author and source values are handed to Moshi adapters for their
 * own types. toJson writes all eight keys in declaration order.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

/**
 * Builds TelriTixResponse directly. With no defaulted parameters there is no mask and no
 * reflective constructor.
 */
class TelriTixResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TelriTixResponse>() {
    /**
     * Positions here match the when branches: 0 is publishedAt and 7 is source.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishedAt", "title", "body",
            "badge", "url", "media", "author", "source")

    private val publishedAtAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishedAt")

    /**
     * One nullable String adapter serves title, body and badge.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val urlAdapter: JsonAdapter<TelriTixResponse.Url?> =
        moshi.adapter(TelriTixResponse.Url::class.java, emptySet(), "url")

    private val mediaAdapter: JsonAdapter<TelriTixResponse.Media?> =
        moshi.adapter(TelriTixResponse.Media::class.java, emptySet(), "media")

    private val authorAdapter: JsonAdapter<AuthorResponse?> =
        moshi.adapter(AuthorResponse::class.java, emptySet(), "author")

    private val sourceAdapter: JsonAdapter<TelriTixResponse.Source> =
        moshi.adapter(TelriTixResponse.Source::class.java, emptySet(), "source")

    /**
     * publishedAt and source are the only required fields. An explicit JSON null for either throws
     * unexpectedNull during the loop, and an absent key throws missingProperty when the
     * constructor is called. The six nullable fields stay null when their keys are missing.
     */
    override fun fromJson(reader: JsonReader): TelriTixResponse {
        var publishedAt: ZonedDateTime? = null
        var title: String? = null
        var body: String? = null
        var badge: String? = null
        var url: TelriTixResponse.Url? = null
        var media: TelriTixResponse.Media? = null
        var author: AuthorResponse? = null
        var source: TelriTixResponse.Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one; this holds for
                // every branch here.
                0 -> publishedAt = publishedAtAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publishedAt", "publishedAt", reader)
                1 -> title = stringAdapter.fromJson(reader)

                2 -> body = stringAdapter.fromJson(reader)

                3 -> badge = stringAdapter.fromJson(reader)

                // These reads have no null check after them, so a null the adapter returns is
                // stored as is.
                4 -> url = urlAdapter.fromJson(reader)

                5 -> media = mediaAdapter.fromJson(reader)

                6 -> author = authorAdapter.fromJson(reader)

                7 -> source = sourceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("source", "source", reader)
            }
        }
        reader.endObject()
        return TelriTixResponse(
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                    reader),
            title = title,
            body = body,
            badge = badge,
            url = url,
            media = media,
            author = author,
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Nullable fields are passed to their adapters even when null; whether the key then appears in
     * the output depends on how the writer handles nulls.
     */
    override fun toJson(writer: JsonWriter, value_: TelriTixResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publishedAt")
        publishedAtAdapter.toJson(writer, value_.publishedAt)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("badge")
        stringAdapter.toJson(writer, value_.badge)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("media")
        mediaAdapter.toJson(writer, value_.media)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TelriTixResponse").append(')')
    }
}
