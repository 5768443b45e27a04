/*
 * Converts between JSON objects and ContentItemResponse.Metadata with Moshi. fromJson reads the
 * seven keys into locals and rejects JSON null for the five properties that have defaults,
 * clearing one bit of mask0 for each of those it reads. category and collectionId accept null and
 * stay null when absent. If all five defaulted keys were read, the primary constructor is called;
 * otherwise the reflective defaults constructor, cached in constructorRef, fills in the rest.
 * toJson writes every property, defaults included.
 */
package io.jallatra.content.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

/**
 * Metadata JSON adapter for Moshi.
 */
public class ContentItemResponse_MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItemResponse.Metadata>() {
  /**
   * 50 is the exact length of the result: 21 prefix characters, 28 for the nested class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ContentItemResponse.Metadata").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("category", "collectionId",
      "relatedCollections", "displayOnlyForCollection", "targetCollections", "likes", "userLiked")

  /**
   * Nullable adapter, so a JSON null for category or collectionId is kept as null instead of
   * throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * One list adapter serves both relatedCollections and targetCollections; the String element type
   * comes from the parameterized type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "relatedCollections")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "displayOnlyForCollection")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "likes")

  @Volatile
  private var constructorRef: Constructor<ContentItemResponse.Metadata>? = null

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ContentItemResponse.Metadata {
    var category: String? = null
    var collectionId: String? = null
    var relatedCollections: List<String>? = null
    // The false, 0 and false starting values are placeholders. When a key is absent its bit stays
    // set, and the defaults constructor substitutes the declared default.
    var displayOnlyForCollection: Boolean = false
    var targetCollections: List<String>? = null
    var likes: Int = 0
    var userLiked: Boolean = false
    // One cleared bit per defaulted parameter that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader)
        1 -> collectionId = stringAdapter.fromJson(reader)
        2 -> {
          relatedCollections = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "relatedCollections", "relatedCollections", reader)
          // Bit 2 matches relatedCollections as the third constructor parameter; bits 3 to 6 below
          // follow the same parameter order.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          displayOnlyForCollection = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "displayOnlyForCollection", "displayOnlyForCollection", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          targetCollections = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "targetCollections", "targetCollections", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          userLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLiked",
              "userLiked", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -125 is -1 with bits 2 through 6 cleared: 4 + 8 + 16 + 32 + 64 = 124, and -1 and 124.inv() =
    // -125. Both lists are assigned only in that case, which is why the casts below hold.
    if (mask0 == -125) {
      // Every defaulted parameter was read, so the primary constructor is enough
      return ContentItemResponse.Metadata(
          category = category,
          collectionId = collectionId,
          relatedCollections = relatedCollections as List<String>,
          displayOnlyForCollection = displayOnlyForCollection,
          targetCollections = targetCollections as List<String>,
          likes = likes,
          userLiked = userLiked
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters
      val localConstructor: Constructor<ContentItemResponse.Metadata> = this.constructorRef
          ?: ContentItemResponse.Metadata::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
              List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the signature above: seven properties, then the mask and a null marker.
      // Example: an object holding only likes = 3 gives mask -1 and 32.inv() = -33. Bits 2, 3, 4
      // and 6 stay set, so relatedCollections, displayOnlyForCollection, targetCollections and
      // userLiked take their defaults while likes is 3.
      return localConstructor.newInstance(
          category,
          collectionId,
          relatedCollections,
          displayOnlyForCollection,
          targetCollections,
          likes,
          userLiked,
          mask0,
          null
      )
    }
  }

  /**
   * Defaulted values are written like any other, so an object read with missing keys is written
   * back with those keys holding their defaults.
   */
  public override fun toJson(writer: JsonWriter, value: ContentItemResponse.Metadata?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("collectionId")
    stringAdapter.toJson(writer, value.collectionId)
    writer.name("relatedCollections")
    listOfStringAdapter.toJson(writer, value.relatedCollections)
    writer.name("displayOnlyForCollection")
    booleanAdapter.toJson(writer, value.displayOnlyForCollection)
    writer.name("targetCollections")
    listOfStringAdapter.toJson(writer, value.targetCollections)
    writer.name("likes")
    intAdapter.toJson(writer, value.likes)
    writer.name("userLiked")
    booleanAdapter.toJson(writer, value.userLiked)
    writer.endObject()
  }
}
