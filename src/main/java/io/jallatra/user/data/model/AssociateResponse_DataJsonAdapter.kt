/*
 * Reads and writes the inner Data object of the associate reply, and passes the "state" value to
 * whatever AccountStateData adapter the Moshi instance supplies. The state adapter is looked up
 * once, in the constructor, so a failure to resolve it shows up when this adapter is created and
 * not on the first parse.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.jallatra.account.data.model.AccountStateData

public class AssociateResponse_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssociateResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stateAdapter: JsonAdapter<AccountStateData> =
        moshi.adapter<AccountStateData>(AccountStateData::class.java, emptySet(), "state")

    public override fun toString(): String = "GeneratedJsonAdapter(AssociateResponse.Data)"

    public override fun fromJson(reader: JsonReader): AssociateResponse.Data {
      var state: AccountStateData? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Index 0 is "state". Every other member name is skipped along with its value, so extra
        // server fields do not break parsing.
        when (reader.selectName(options)) {
          0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The state is required in two ways: null inside the loop throws unexpectedNull, and a
      // missing key throws missingProperty here after the object is closed.
      return AssociateResponse.Data(
          state = state ?: throw Util.missingProperty("state", "state", reader)
      )
    }

    public override fun toJson(writer: JsonWriter, value_: AssociateResponse.Data?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("state")
      stateAdapter.toJson(writer, value_.state)
      writer.endObject()
    }
}
