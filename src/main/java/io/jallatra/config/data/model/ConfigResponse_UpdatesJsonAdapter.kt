/*
 * Reads and writes Updates as a JSON object with required min and recommended strings and an
 * optional action. fromJson records in a bitmask whether action appeared. If it did, the object is
 * built directly; otherwise Kotlin's default-arguments constructor is called, looked up
 * reflectively on first need and cached in constructorRef.
 */
package io.jallatra.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// JsonAdapter for io.jallatra.config.data.model.ConfigResponse.Updates, generated
// by moshi-kotlin-codegen.
@Suppress("DEPRECATED_ANNOTATION", "UNCHECKED_CAST")
internal class ConfigResponse_UpdatesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponse.Updates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "recommended", "action")

  /**
   * Shared by min and recommended, and both reject JSON null in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "min")

  private val nullableActionAdapter: JsonAdapter<ConfigResponse.Action?> =
      moshi.adapter<ConfigResponse.Action?>(ConfigResponse.Action::class.java, emptySet(), "action")

  /**
   * Volatile cache of the defaults constructor; a racing first lookup only repeats the same
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigResponse.Updates>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.Updates").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigResponse.Updates {
    var min: String? = null
    var recommended: String? = null
    var action: ConfigResponse.Action? = null
    // -1 sets every bit, and bit n stands for the nth constructor parameter. Only bit 2, for
    // action, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> recommended = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommended",
            "recommended", reader)
        2 -> {
          action = nullableActionAdapter.fromJson(reader)
          // 0xfffffffb is -1 with bit 2 cleared, marking action as supplied even if its value was
          // null.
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
    // For example, {"min":"1.0","recommended":"1.2"} leaves the mask at -1 and takes the
    // reflective path, so action gets its default. Adding an action key takes the direct path.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigResponse.Updates(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        recommended = recommended ?: throw Util.missingProperty("recommended", "recommended",
            reader),
        action = action
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConfigResponse.Updates> =
          this.constructorRef ?:
          (ConfigResponse.Updates::class.java.getDeclaredConstructor(String::class.java, String::class.java, ConfigResponse.Action::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // Required strings are checked before the reflective call, so a missing min or recommended
      // throws a missing-property error rather than passing null. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          min ?: throw Util.missingProperty("min", "min", reader),
          recommended ?: throw Util.missingProperty("recommended", "recommended", reader),
          action,
          mask0,
          null,
      )    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigResponse.Updates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written every time, and a null action goes to the nullable adapter.
    writer.beginObject()
    writer.name("min")
    stringAdapter.toJson(writer, value_.min)
    writer.name("recommended")
    stringAdapter.toJson(writer, value_.recommended)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
