/*
 * Reads and writes Action as a JSON object whose cta and url strings are both required and
 * non-null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package io.jallatra.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// JsonAdapter for io.jallatra.config.data.model.ConfigResponse.Action, generated
// by moshi-kotlin-codegen.
@Suppress("DEPRECATED_ANNOTATION", "UNCHECKED_CAST")
internal class ConfigResponse_ActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponse.Action>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cta", "url")

  /**
   * One String adapter serves both fields, since they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "cta")

  /**
   * Capacity 43 is the exact length: 21 for the prefix with its parenthesis, 21 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.Action").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigResponse.Action {
    var cta: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing string throws here, so {"cta":"Update"} alone fails on url. A JSON null for either
    // field already failed inside the loop.
    return ConfigResponse.Action(
      cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigResponse.Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, cta first.
    writer.beginObject()
    writer.name("cta")
    stringAdapter.toJson(writer, value_.cta)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
