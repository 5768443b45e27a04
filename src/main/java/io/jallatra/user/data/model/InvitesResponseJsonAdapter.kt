/*
 * Parses and writes the invites reply. It tracks which defaulted fields were present in a bitmask
 * so that it can choose the constructor to call. When both sentInvites and transactionHash were
 * read, it calls the normal constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, and caches that constructor after the first lookup. Child
 * adapters come from the Moshi instance at construction time.
 */
package io.jallatra.user.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvitesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvitesResponse>() {
    /**
     * The order of these names sets the indices that the when branches in fromJson match, so
     * adding or reordering a name means updating those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remaining", "sent",
        "sentInvites", "transactionHash")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "remaining")

    /**
     * A parameterized List<SentInvite> type is built so that Moshi returns a list adapter that
     * hands each element to the SentInvite adapter.
     */
    private val sentInvitesAdapter: JsonAdapter<List<InvitesResponse.SentInvite>> =
        moshi.adapter<List<InvitesResponse.SentInvite>>(Types.newParameterizedType(List::class.java,
            InvitesResponse.SentInvite::class.java), emptySet(), "sentInvites")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "transactionHash")

    /**
     * The defaults constructor is looked up the first time it is needed. Volatile makes the stored
     * reference visible across threads, and concurrent first calls may each do the lookup and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InvitesResponse>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(InvitesResponse)"

    public override fun fromJson(reader: JsonReader): InvitesResponse {
      var remaining: Int? = null
      var sent: Int? = null
      var sentInvites: List<InvitesResponse.SentInvite>? = null
      var transactionHash: String? = null
      // Every bit starts set. Bit 2 stands for sentInvites and bit 3 for transactionHash, matching
      // their parameter positions, and a bit is cleared once its field is read.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> remaining = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining",
              "remaining", reader)
          1 -> sent = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent", "sent",
              reader)
          2 -> {
            sentInvites = sentInvitesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentInvites",
                "sentInvites", reader)
            // Bit 2 is cleared only after a non-null list is assigned, which the later !! relies
            // on.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            transactionHash = stringAdapter.fromJson(reader)
            // An explicit JSON null still clears bit 3, so the hash is null, the same value the
            // default would give.
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff3 means bits 2 and 3 are both clear. For example, if only sentInvites appeared,
      // mask0 stays 0xfffffffb; bit 3 is still set, so the reflective path runs and
      // transactionHash takes its default.
      if (mask0 == 0xfffffff3.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return InvitesResponse(
            remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            sent = sent ?: throw Util.missingProperty("sent", "sent", reader),
            sentInvites = sentInvites!!,
            transactionHash = transactionHash
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InvitesResponse> = this.constructorRef ?:
            InvitesResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The required counts are checked while the arguments are evaluated, so a missing count
        // throws before any instance is made. The mask's set bits tell the synthetic constructor
        // which parameters should take their defaults, and the trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            sent ?: throw Util.missingProperty("sent", "sent", reader),
            sentInvites,
            transactionHash,
            mask0,
            null
        )
      }
    }

    /**
     * Writing always emits all four names in declaration order, whatever values were defaulted
     * during parsing.
     */
    public override fun toJson(writer: JsonWriter, value_: InvitesResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("remaining")
      integerAdapter.toJson(writer, value_.remaining)
      writer.name("sent")
      integerAdapter.toJson(writer, value_.sent)
      writer.name("sentInvites")
      sentInvitesAdapter.toJson(writer, value_.sentInvites)
      writer.name("transactionHash")
      stringAdapter.toJson(writer, value_.transactionHash)
      writer.endObject()
    }
}
