package io.jallatra.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// JsonAdapter for io.jallatra.config.data.model.ConfigResponse.Values, generated
// by moshi-kotlin-codegen.
@Suppress("DEPRECATED_ANNOTATION", "UNCHECKED_CAST")
internal class ConfigResponse_ValuesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigResponse.Values>() {
  private val options: JsonReader.Options = JsonReader.Options.of("request_timeout")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "request_timeout")

  @Volatile
  private var constructorRef: Constructor<ConfigResponse.Values>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.Values").append(')') }

  public override fun fromJson(reader: JsonReader): ConfigResponse.Values {
    // 0 is only a placeholder; if the key is absent, bit 0 stays set and the constructor applies
    // the default 30.
    var request_timeout: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          request_timeout = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("request_timeout", "request_timeout", reader)
          // request_timeout is parameter 0, so clearing bit 0 (0xfffffffe) marks it as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 is cleared only after a non-null Int was assigned, so the !! below cannot throw.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigResponse.Values(
        requestTimeout = request_timeout!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConfigResponse.Values> =
          this.constructorRef ?:
          (ConfigResponse.Values::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // Example: {} leaves mask0 at -1 and yields request_timeout 30; {"request_timeout": 5} takes
      // the direct branch with 5.
      return localConstructor.newInstance(
          request_timeout,
          mask0,
          null,
      )    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConfigResponse.Values?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_timeout")
    intAdapter.toJson(writer, value_.requestTimeout)
    writer.endObject()
  }
}
