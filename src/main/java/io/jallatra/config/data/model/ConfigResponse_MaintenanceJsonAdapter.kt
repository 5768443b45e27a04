/*
 * Reads and writes Maintenance as a JSON object with a required enabled flag, an optional message
 * and an optional action. Because action has a default in the Kotlin class, fromJson records in a
 * bitmask whether the key was seen. It then picks between the plain constructor and Kotlin's
 * default-arguments constructor, which it looks up reflectively once and caches.
 */
package io.jallatra.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// JsonAdapter for io.jallatra.config.data.model.ConfigResponse.Maintenance, generated
// by moshi-kotlin-codegen.
@Suppress("DEPRECATED_ANNOTATION", "UNCHECKED_CAST")
internal class ConfigResponse_MaintenanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponse.Maintenance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "message", "action")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "message")

  private val nullableActionAdapter: JsonAdapter<ConfigResponse.Action?> =
      moshi.adapter<ConfigResponse.Action?>(ConfigResponse.Action::class.java, emptySet(), "action")

  /**
   * Caches the defaults constructor; it is volatile so a value stored by one thread is seen by
   * others, and racing first lookups merely resolve the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigResponse.Maintenance>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.Maintenance").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigResponse.Maintenance {
    var enabled: Boolean? = null
    var message: String? = null
    var action: ConfigResponse.Action? = null
    // Holds one bit per constructor parameter in declaration order, and a set bit tells the
    // defaults constructor to use that parameter's default. It starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> {
          action = nullableActionAdapter.fromJson(reader)
          // Clears bit 2, which stands for action as the third parameter, even when the value read
          // is null, since an explicit null still counts as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when action was present. Otherwise it stays -1; for example,
    // {"enabled":true} takes the reflective path and action gets its null default.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigResponse.Maintenance(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        message = message,
        action = action
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConfigResponse.Maintenance> =
          this.constructorRef ?:
          (ConfigResponse.Maintenance::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, ConfigResponse.Action::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // Arguments follow the defaults constructor's parameter list: the three values, the mask,
      // and null for the marker. A missing enabled still throws before the call.
      return localConstructor.newInstance(
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          message,
          action,
          mask0,
          null,
      )    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigResponse.Maintenance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
