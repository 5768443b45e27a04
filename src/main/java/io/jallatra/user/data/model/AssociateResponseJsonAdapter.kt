/*
 * Turns the associate reply into JSON and back, and hands the nested "data" object to a Data
 * adapter that it gets from the Moshi instance when it is built. Parsing reads every member,
 * closes the object, and only then builds the reply. Writing emits just the one field.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssociateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssociateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AssociateResponse.Data> =
        moshi.adapter<AssociateResponse.Data>(AssociateResponse.Data::class.java, emptySet(),
            "data")

    public override fun toString(): String = "GeneratedJsonAdapter(AssociateResponse)"

    public override fun fromJson(reader: JsonReader): AssociateResponse {
      var data: AssociateResponse.Data? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns 0 for "data" and -1 for any other name. Unknown members are skipped
        // whole, and a repeated "data" key replaces the earlier value.
        when (reader.selectName(options)) {
          0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A JSON null for "data" fails inside the loop as an unexpected null, while an absent key
      // fails here as a missing property; both cases raise Moshi's JsonDataException.
      return AssociateResponse(
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    }

    public override fun toJson(writer: JsonWriter, value_: AssociateResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      dataAdapter.toJson(writer, value_.data)
      writer.endObject()
    }
}
