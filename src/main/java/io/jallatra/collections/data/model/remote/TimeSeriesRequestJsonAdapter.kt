package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TimeSeriesRequest. period and collections are required, graph_version is
 * optional. Unknown names are skipped.
 */
class TimeSeriesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TimeSeriesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("period", "collections", "graph_version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "period")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "collections")

  @Volatile
  private var constructorRef: Constructor<TimeSeriesRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TimeSeriesRequest)"

  override fun fromJson(reader: JsonReader): TimeSeriesRequest {
    reader.beginObject()
    var period: Int? = null
    var collections: Map<String, List<String>>? = null
    // Placeholder only. If graph_version is absent, bit 2 stays set and the declared default 2 is
    // used, not this 0.
    var graph_version: Int? = 0
    // Bit n stands for parameter n. Only bit 2, for graph_version, is ever cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> period = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
        // A JSON null for collections fails at once. An empty object gives an empty map.
        1 -> collections = mapOfStringListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collections", "collections", reader)

        2 -> {
          graph_version = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("graph_version", "graph_version", reader)
          // Clears bit 2 (0x4).
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is 0xfffffffb, meaning graph_version was read and can go to the plain
    // constructor directly.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TimeSeriesRequest(
          days = period ?: throw Util.missingProperty("period", "period", reader),
          collectionTokenIds = collections ?: throw Util.missingProperty("collections", "collections", reader),
          graphVersion = graph_version as Int)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TimeSeriesRequest> = this.constructorRef ?:
          TimeSeriesRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Takes period, collections, graph_version, then the mask and a null marker. With bit 2 set,
      // the 0 placeholder is replaced by the default 2.
      localConstructor.newInstance(
          period ?: throw Util.missingProperty("period", "period", reader),
          collections ?: throw Util.missingProperty("collections", "collections", reader),
          graph_version,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are always written, so a defaulted graph_version is sent explicitly as 2.
   */
  override fun toJson(writer: JsonWriter, value: TimeSeriesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    intAdapter.toJson(writer, value.days)
    writer.name("collections")
    mapOfStringListOfStringAdapter.toJson(writer, value.collectionTokenIds)
    writer.name("graph_version")
    intAdapter.toJson(writer, value.graphVersion)
    writer.endObject()
  }
}
