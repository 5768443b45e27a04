/*
 * Converts StatsResponse to and from a JSON object with snake_case keys, using delegate adapters
 * taken from the Moshi instance at construction. fromJson walks the object once, matching each key
 * to its index in options and storing the value in a local. Each time it reads a defaulted
 * property it clears that property's bit in mask0. After the loop, the mask decides between
 * calling the constructor directly and reflectively invoking Kotlin's synthetic defaults
 * constructor, which is looked up once and cached in constructorRef. toJson writes every property
 * back under the same keys, in declaration order.
 */
package io.jallatra.collections.data.model.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class StatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatsResponse>() {
  /**
   * selectName returns each key's position in this list, so the when branches in fromJson depend
   * on this exact order. For example, "total_volume" is index 5 and lands in the branch that
   * clears mask bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "floor_price",
      "one_day_volume", "seven_day_volume", "thirty_day_volume", "total_volume",
      "one_day_average_price", "seven_day_average_price", "thirty_day_average_price",
      "one_day_change", "seven_day_change", "thirty_day_change", "updated_at",
      "total_supply", "num_owners", "estimated_value_enabled", "marketplace_id", "marketplace")

  /**
   * This is a nullable boxed Long, so id stays null whether the key is absent or holds JSON null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * floor_price is the only Double property that may be null, so it gets its own nullable adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "floor_price")

  /**
   * The ten non-null Double properties share this primitive adapter, and every use of it rejects a
   * null result.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "one_day_volume")

  /**
   * No timestamp format is handled here; parsing is whatever the given Moshi instance supplies for
   * ZonedDateTime, and a JSON null is kept as null.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "updated_at")

  /**
   * total_supply and num_owners share this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total_supply")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "estimated_value_enabled")

  /**
   * marketplace_id and marketplace, the two nullable String properties, share this adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "marketplace_id")

  @Volatile
  private var constructorRef: Constructor<StatsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StatsResponse)"

  /**
   * An unknown key is skipped. A non-null property holding JSON null throws unexpectedNull while
   * it is read. A non-null property that is absent throws missingProperty only after the whole
   * object has been read.
   */
  override fun fromJson(reader: JsonReader): StatsResponse {
    reader.beginObject()
    var id: Long? = null
    var floorPrice: Double? = null
    var oneDayVolume: Double? = null
    var sevenDayVolume: Double? = null
    var thirtyDayVolume: Double? = null
    // This starts at 0.0, like the declared default. When the key is absent, though, bit 5 stays
    // set and the constructor's own default is used, so this initial value never decides the
    // result.
    var totalVolume: Double? = 0.0
    var oneDayAveragePrice: Double? = null
    var sevenDayAveragePrice: Double? = null
    var thirtyDayAveragePrice: Double? = null
    var oneDayChange: Double? = null
    var sevenDayChange: Double? = null
    var thirtyDayChange: Double? = null
    var updatedAt: ZonedDateTime? = null
    var totalSupply: Int? = null
    var numOwners: Int? = null
    // As with totalVolume, this initial false is not what an absent key produces; the unchanged
    // bit 15 makes the constructor apply the declared default.
    var estimatedValueEnabled: Boolean? = false
    var marketplaceId: String? = null
    var marketplace: String? = null
    // Every bit starts set, and bit n stands for constructor parameter n. Only bits 5, 12, 15, 16
    // and 17 are ever cleared, one for each defaulted property.
    var mask0 = -1
    while (reader.hasNext()) {
      // If a key appears twice, it is read twice and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed so that the loop stays aligned with the
          // next entry of the object.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader)
        1 -> floorPrice = nullableDoubleAdapter.fromJson(reader)
        // A JSON null for a non-null property fails here, at once, naming the offending key and
        // the reader's position.
        2 -> oneDayVolume = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("one_day_volume",
            "one_day_volume", reader)

        3 -> sevenDayVolume = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seven_day_volume", "seven_day_volume", reader)

        4 -> thirtyDayVolume = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thirty_day_volume", "thirty_day_volume", reader)

        5 -> {
          totalVolume = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_volume",
              "total_volume", reader)
          // 0xffffffdf is all ones except bit 5 (0x20), which marks total_volume as supplied.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> oneDayAveragePrice = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("one_day_average_price", "one_day_average_price", reader)

        7 -> sevenDayAveragePrice = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seven_day_average_price", "seven_day_average_price", reader)

        8 -> thirtyDayAveragePrice = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thirty_day_average_price", "thirty_day_average_price", reader)

        9 -> oneDayChange = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("one_day_change", "one_day_change", reader)

        10 -> sevenDayChange = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("seven_day_change", "seven_day_change", reader)

        11 -> thirtyDayChange = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thirty_day_change", "thirty_day_change", reader)

        12 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader)
          // Bit 12 (0x1000) is cleared whether the value read is a timestamp or JSON null.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> totalSupply = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("total_supply", "total_supply", reader)

        14 -> numOwners = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("num_owners", "num_owners", reader)

        15 -> {
          estimatedValueEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("estimated_value_enabled", "estimated_value_enabled", reader)
          // Bit 15 (0x8000) marks estimated_value_enabled as supplied; a null value has already
          // thrown above.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          marketplaceId = stringAdapter.fromJson(reader)
          // Bit 16 (0x10000) is cleared even when the value read is null.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          marketplace = stringAdapter.fromJson(reader)
          // Bit 17 (0x20000) is cleared even when the value read is null.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffc6fdf is -1 with bits 5, 12, 15, 16 and 17 cleared (0x20 + 0x1000 + 0x8000 + 0x10000 +
    // 0x20000 = 0x39020). It matches only when all five defaulted keys were present. The casts of
    // totalVolume and estimatedValueEnabled below cannot fail, because a cleared bit means a
    // non-null value was stored.
    return if (mask0 == 0xfffc6fdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      StatsResponse(
          id = id,
          floorPrice = floorPrice,
          oneDayVolume = oneDayVolume ?: throw Util.missingProperty("one_day_volume", "one_day_volume",
              reader),
          sevenDayVolume = sevenDayVolume ?: throw Util.missingProperty("seven_day_volume",
              "seven_day_volume", reader),
          thirtyDayVolume = thirtyDayVolume ?: throw Util.missingProperty("thirty_day_volume",
              "thirty_day_volume", reader),
          totalVolume = totalVolume as Double,
          oneDayAveragePrice = oneDayAveragePrice ?: throw Util.missingProperty("one_day_average_price",
              "one_day_average_price", reader),
          sevenDayAveragePrice = sevenDayAveragePrice ?: throw Util.missingProperty("seven_day_average_price",
              "seven_day_average_price", reader),
          thirtyDayAveragePrice = thirtyDayAveragePrice ?: throw Util.missingProperty("thirty_day_average_price",
              "thirty_day_average_price", reader),
          oneDayChange = oneDayChange ?: throw Util.missingProperty("one_day_change", "one_day_change",
              reader),
          sevenDayChange = sevenDayChange ?: throw Util.missingProperty("seven_day_change",
              "seven_day_change", reader),
          thirtyDayChange = thirtyDayChange ?: throw Util.missingProperty("thirty_day_change",
              "thirty_day_change", reader),
          updatedAt = updatedAt,
          totalSupply = totalSupply ?: throw Util.missingProperty("total_supply", "total_supply", reader),
          numOwners = numOwners ?: throw Util.missingProperty("num_owners", "num_owners", reader),
          estimatedValueEnabled = estimatedValueEnabled as Boolean,
          marketplaceId = marketplaceId,
          marketplace = marketplace)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StatsResponse> = this.constructorRef ?:
          StatsResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, ZonedDateTime::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor takes the 18 properties in declaration order, then the Int mask, then
        // the marker type that Kotlin adds to defaults constructors.
        this.constructorRef = it
      }
      // For each defaulted parameter whose bit in mask0 is still set, the constructor ignores the
      // value passed and uses the declared default. For example, JSON without total_volume leaves
      // bit 5 set, so totalVolume becomes 0.0. The trailing null fills the marker slot. Missing
      // non-null properties still throw missingProperty before the call.
      localConstructor.newInstance(
          id,
          floorPrice,
          oneDayVolume ?: throw Util.missingProperty("one_day_volume", "one_day_volume", reader),
          sevenDayVolume ?: throw Util.missingProperty("seven_day_volume", "seven_day_volume", reader),
          thirtyDayVolume ?: throw Util.missingProperty("thirty_day_volume", "thirty_day_volume", reader),
          totalVolume,
          oneDayAveragePrice ?: throw Util.missingProperty("one_day_average_price", "one_day_average_price",
              reader),
          sevenDayAveragePrice ?: throw Util.missingProperty("seven_day_average_price",
              "seven_day_average_price", reader),
          thirtyDayAveragePrice ?: throw Util.missingProperty("thirty_day_average_price",
              "thirty_day_average_price", reader),
          oneDayChange ?: throw Util.missingProperty("one_day_change", "one_day_change", reader),
          sevenDayChange ?: throw Util.missingProperty("seven_day_change", "seven_day_change", reader),
          thirtyDayChange ?: throw Util.missingProperty("thirty_day_change", "thirty_day_change", reader),
          updatedAt,
          totalSupply ?: throw Util.missingProperty("total_supply", "total_supply", reader),
          numOwners ?: throw Util.missingProperty("num_owners", "num_owners", reader),
          estimatedValueEnabled,
          marketplaceId,
          marketplace,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here rather than written as JSON null. For a non-null value, all 18
   * keys are written, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: StatsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Nullable properties (id, floor_price, updated_at, marketplace_id, marketplace) go through
    // nullable adapters. Whether a null is emitted as a name/null pair depends on the writer's
    // serializeNulls setting; if the pair is dropped, reading it back still yields null through
    // the defaults path.
    longAdapter.toJson(writer, value.id)
    writer.name("floor_price")
    nullableDoubleAdapter.toJson(writer, value.floorPrice)
    writer.name("one_day_volume")
    doubleAdapter.toJson(writer, value.oneDayVolume)
    writer.name("seven_day_volume")
    doubleAdapter.toJson(writer, value.sevenDayVolume)
    writer.name("thirty_day_volume")
    doubleAdapter.toJson(writer, value.thirtyDayVolume)
    writer.name("total_volume")
    doubleAdapter.toJson(writer, value.totalVolume)
    writer.name("one_day_average_price")
    doubleAdapter.toJson(writer, value.oneDayAveragePrice)
    writer.name("seven_day_average_price")
    doubleAdapter.toJson(writer, value.sevenDayAveragePrice)
    writer.name("thirty_day_average_price")
    doubleAdapter.toJson(writer, value.thirtyDayAveragePrice)
    writer.name("one_day_change")
    doubleAdapter.toJson(writer, value.oneDayChange)
    writer.name("seven_day_change")
    doubleAdapter.toJson(writer, value.sevenDayChange)
    writer.name("thirty_day_change")
    doubleAdapter.toJson(writer, value.thirtyDayChange)
    writer.name("updated_at")
    zonedDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.name("total_supply")
    intAdapter.toJson(writer, value.totalSupply)
    writer.name("num_owners")
    intAdapter.toJson(writer, value.numOwners)
    writer.name("estimated_value_enabled")
    booleanAdapter.toJson(writer, value.estimatedValueEnabled)
    writer.name("marketplace_id")
    stringAdapter.toJson(writer, value.marketplaceId)
    writer.name("marketplace")
    stringAdapter.toJson(writer, value.marketplace)
    writer.endObject()
  }
}
