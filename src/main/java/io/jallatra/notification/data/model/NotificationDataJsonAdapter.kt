/*
 * Converts NotificationData to and from a JSON object holding five string fields, using Moshi's
 * streaming reader and writer. Reading matches each key against a prebuilt options table, reads
 * its value through one shared String adapter, and skips unknown keys. Once the object closes, any
 * field still unset makes it throw. Writing emits all five fields in a fixed order and rejects a
 * null value.
 */
package io.jallatra.notification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationData>() {
    /**
     * Position in this list gives the index that selectName returns in fromJson, from "title" at 0
     * to "channel" at 4, so reordering it changes which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "topic", "link", "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(NotificationData)") }

    override fun fromJson(reader: JsonReader): NotificationData {
        var title: String? = null
        var body: String? = null
        var topic: String? = null
        var link: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1, so an extra key such as "badge" has its name and
            // value skipped instead of failing the parse.
            when (reader.selectName(options)) {
                // An explicit JSON null value throws at once, while a key that is wholly absent
                // only fails later, when the object is built.
                0 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                1 ->
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "body",
                        "body",
                        reader,
                    )
                2 ->
                    topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic",
                        "topic",
                        reader,
                    )
                3 ->
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link",
                        "link",
                        reader,
                    )
                4 ->
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel",
                        "channel",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, because each branch simply reassigns, so
        // {"title":"A","title":"B"} gives title "B".
        return NotificationData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NotificationData?,
    ) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("topic")
        stringAdapter.toJson(writer, value.topic)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
