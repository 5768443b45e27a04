/*
 * Converts one sent invite between JSON and its model. Each member is collected into a nullable
 * local, and the required ones are checked after the object closes. The label is the only member
 * that may be absent or null. The Long, String, nullable String and OffsetDateTime adapters are
 * resolved from Moshi when this adapter is built.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

public class InvitesResponse_SentInviteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvitesResponse.SentInvite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "destinationAddress",
        "destinationLabel", "sentDate", "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * This non-null String adapter serves both destinationAddress and status, so a JSON null for
     * either one is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "destinationAddress")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "destinationLabel")

    /**
     * OffsetDateTime is not one of Moshi's built-in types, so the Moshi instance given here has to
     * supply an adapter for it, or construction fails.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "sentDate")

    public override fun toString(): String =
        "GeneratedJsonAdapter(InvitesResponse.SentInvite)"

    public override fun fromJson(reader: JsonReader): InvitesResponse.SentInvite {
      var id: Long? = null
      var destinationAddress: String? = null
      var destinationLabel: String? = null
      var sentDate: OffsetDateTime? = null
      var status: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> destinationAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationAddress",
              "destinationAddress", reader)
          // The label has no null check, so an absent label and an explicit null both produce
          // null.
          2 -> destinationLabel = nullableStringAdapter.fromJson(reader)
          3 -> sentDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentDate",
              "sentDate", reader)
          4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Each required field that never appeared throws missingProperty, checked in declaration
      // order, so the error names the first one missing, starting with id.
      return InvitesResponse.SentInvite(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          destinationAddress = destinationAddress ?: throw Util.missingProperty("destinationAddress",
              "destinationAddress", reader),
          destinationLabel = destinationLabel,
          sentDate = sentDate ?: throw Util.missingProperty("sentDate", "sentDate", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader)
      )
    }

    /**
     * Null labels are passed to the nullable adapter, which writes a JSON null value.
     */
    public override fun toJson(writer: JsonWriter, value_: InvitesResponse.SentInvite?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("destinationAddress")
      stringAdapter.toJson(writer, value_.destinationAddress)
      writer.name("destinationLabel")
      nullableStringAdapter.toJson(writer, value_.destinationLabel)
      writer.name("sentDate")
      offsetDateTimeAdapter.toJson(writer, value_.sentDate)
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.endObject()
    }
}
