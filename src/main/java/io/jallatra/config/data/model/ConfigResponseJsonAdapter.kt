/*
 * Converts ConfigResponse to and from a JSON object by handing each of its four properties to an
 * adapter obtained from Moshi at construction. fromJson gathers fields in any order into locals
 * and then builds the response, requiring only features. toJson writes the four names in a fixed
 * order.
 */
package io.jallatra.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// JsonAdapter for io.jallatra.config.data.model.ConfigResponse, generated
// by moshi-kotlin-codegen.
@Suppress("DEPRECATED_ANNOTATION", "UNCHECKED_CAST")
internal class ConfigResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponse>() {
  /**
   * The name order fixes the indices that selectName returns and fromJson matches: features 0,
   * updates 1, maintenance 2, values 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("features", "updates",
      "maintenance", "values")

  /**
   * The map type uses boxed Boolean because a generic type argument cannot be a primitive.
   */
  private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter<Map<String, Boolean>>(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "features")

  private val nullableUpdatesAdapter: JsonAdapter<ConfigResponse.Updates?> =
      moshi.adapter<ConfigResponse.Updates?>(ConfigResponse.Updates::class.java, emptySet(), "updates")

  private val nullableMaintenanceAdapter: JsonAdapter<ConfigResponse.Maintenance?> =
      moshi.adapter<ConfigResponse.Maintenance?>(ConfigResponse.Maintenance::class.java, emptySet(),
      "maintenance")

  private val nullableValuesAdapter: JsonAdapter<ConfigResponse.Values?> =
      moshi.adapter<ConfigResponse.Values?>(ConfigResponse.Values::class.java, emptySet(), "values")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')') }

  /**
   * A repeated key overwrites its earlier value. Features given as JSON null fails at once,
   * whereas null for a section just leaves it null.
   */
  public override fun fromJson(reader: JsonReader): ConfigResponse {
    var features: Map<String, Boolean>? = null
    var updates: ConfigResponse.Updates? = null
    var maintenance: ConfigResponse.Maintenance? = null
    var values: ConfigResponse.Values? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> features = mapOfStringBooleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("features", "features", reader)
        1 -> updates = nullableUpdatesAdapter.fromJson(reader)
        2 -> maintenance = nullableMaintenanceAdapter.fromJson(reader)
        3 -> values = nullableValuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding both the name and its value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent sections stay null because their constructor parameters have no defaults; only a
    // missing features key throws. For example, {"features":{}} gives an empty flag map and three
    // null sections.
    return ConfigResponse(
      features = features ?: throw Util.missingProperty("features", "features", reader),
      updates = updates,
      maintenance = maintenance,
      values = values
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null sections still go through their nullable adapters, so whether a null pair appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("features")
    mapOfStringBooleanAdapter.toJson(writer, value_.features)
    writer.name("updates")
    nullableUpdatesAdapter.toJson(writer, value_.updates)
    writer.name("maintenance")
    nullableMaintenanceAdapter.toJson(writer, value_.maintenance)
    writer.name("values")
    nullableValuesAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
