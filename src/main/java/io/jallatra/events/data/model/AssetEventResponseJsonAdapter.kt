/*
 * Converts the JSON of one asset event to and from AssetEventResponse using Moshi's streaming
 * reader and writer. fromJson matches each key against a fixed options table and passes the value
 * to a child adapter that the Moshi instance supplied at construction. It also records, in a bit
 * mask, which of the defaulted properties appeared. When all of them appeared it calls the primary
 * constructor; otherwise it looks up, caches and calls the Kotlin defaults constructor, passing
 * the mask so the absent properties take their defaults. toJson writes the same sixteen keys in
 * the same order.
 */
package io.jallatra.events.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.LocalDateTime

public class AssetEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetEventResponse>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, and the branch numbers in
     * fromJson follow them, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "asset", "asset_bundle", "event_type", "created_date",
            "collection_slug", "quantity", "total_price", "transaction", "payment_token", "from_account",
            "to_account", "seller", "winner_account", "starting_price", "event_timestamp")

    /**
     * Reads the id number; fromJson rejects an explicit null for it because the property is
     * non-null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    private val assetAdapter: JsonAdapter<EventAssetResponse?> = moshi.adapter(EventAssetResponse::class.java,
            emptySet(), "asset")

    private val assetBundleAdapter: JsonAdapter<EventAssetBundleResponse?> =
            moshi.adapter(EventAssetBundleResponse::class.java, emptySet(), "asset_bundle")

    private val eventTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "event_type")

    /**
     * The Moshi instance passed in must hold an adapter for LocalDateTime, since Moshi has none
     * for java.time types by itself; event_timestamp reuses this same adapter.
     */
    private val createdDateAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
            emptySet(), "created_date")

    /**
     * Shared by every optional string key: collection_slug, quantity, total_price and
     * starting_price.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "collection_slug")

    private val transactionAdapter: JsonAdapter<AssetEventResponse.Transaction?> =
            moshi.adapter(AssetEventResponse.Transaction::class.java, emptySet(), "transaction")

    private val paymentTokenAdapter: JsonAdapter<AssetEventResponse.PaymentToken?> =
            moshi.adapter(AssetEventResponse.PaymentToken::class.java, emptySet(), "payment_token")

    /**
     * One adapter serves from_account, to_account, seller and winner_account, because all four
     * share this type.
     */
    private val accountAdapter: JsonAdapter<EventAccountResponse?> =
            moshi.adapter(EventAccountResponse::class.java, emptySet(), "from_account")

    @Volatile
    private var cachedConstructor: Constructor<AssetEventResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AssetEventResponse)"

    /**
     * Fills one local per key and then builds the object in a single constructor call, because the
     * class can only be created once every value is known.
     */
    override fun fromJson(reader: JsonReader): AssetEventResponse {
        var id: Long? = null
        var asset: EventAssetResponse? = null
        var assetBundle: EventAssetBundleResponse? = null
        var eventType: String? = null
        var createdDate: LocalDateTime? = null
        var collectionSlug: String? = null
        var quantity: String? = null
        var totalPrice: String? = null
        var transaction: AssetEventResponse.Transaction? = null
        var paymentToken: AssetEventResponse.PaymentToken? = null
        var fromAccount: EventAccountResponse? = null
        var toAccount: EventAccountResponse? = null
        var seller: EventAccountResponse? = null
        var winnerAccount: EventAccountResponse? = null
        var startingPrice: String? = null
        var eventTimestamp: LocalDateTime? = null
        // Every bit starts set. Reading a defaulted key at index n clears bit 1 shl n, whether the
        // value is null or not, and the bits still set later mark the parameters that take
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value, nested objects included, are consumed so
                    // the loop can resume at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with unexpectedNull; an
                    // absent key is caught after the loop with missingProperty instead.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                // asset, asset_bundle and collection_slug have no mask bit, so whether the key is
                // absent or null, they end up as null.
                1 -> {
                    asset = assetAdapter.fromJson(reader)
                }
                2 -> {
                    assetBundle = assetBundleAdapter.fromJson(reader)
                }
                3 -> {
                    eventType = eventTypeAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw unexpectedNull("event_type", "event_type", reader)
                    }
                }
                4 -> {
                    createdDate = createdDateAdapter.fromJson(reader)
                    if (createdDate == null) {
                        throw unexpectedNull("created_date", "created_date",
                            reader)
                    }
                }
                5 -> {
                    collectionSlug = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                    // Bit 0x40 is bit 6, matching quantity's position among the constructor
                    // parameters. An explicit null still clears the bit, so the null replaces the
                    // default instead of being filled in.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    totalPrice = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    transaction = transactionAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    paymentToken = paymentTokenAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    fromAccount = accountAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    toAccount = accountAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    seller = accountAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    winnerAccount = accountAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    startingPrice = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    // Parsed with the same LocalDateTime adapter used for created_date.
                    eventTimestamp = createdDateAdapter.fromJson(reader)
                    if (eventTimestamp == null) {
                        throw unexpectedNull("event_timestamp",
                            "event_timestamp", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly.
        if (mask == -32705) {
            // These checks are needed because a required key that never appeared was never
            // assigned, and no unexpectedNull check in the loop ran for it.
            if (id == null) throw missingProperty("id", "id", reader)
            if (eventType == null) throw missingProperty("event_type", "event_type", reader)
            if (createdDate == null) throw missingProperty("created_date",
                "created_date", reader)
            if (eventTimestamp == null) throw missingProperty("event_timestamp",
                "event_timestamp", reader)
            return AssetEventResponse(
                id,
                asset,
                assetBundle,
                eventType,
                createdDate,
                collectionSlug,
                quantity,
                totalPrice,
                transaction,
                paymentToken,
                fromAccount,
                toAccount,
                seller,
                winnerAccount,
                startingPrice,
                eventTimestamp
            )
        } else {
            var constructor: Constructor<AssetEventResponse>? = this.cachedConstructor
            if (constructor == null) {
                // The parameters are the sixteen property types followed by the Int mask and the
                // DefaultConstructorMarker. id uses the primitive long type. If any type differs
                // from the class's constructor, getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor = AssetEventResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, EventAssetResponse::class.java, EventAssetBundleResponse::class.java, String::class.java,
                        LocalDateTime::class.java, String::class.java, String::class.java, String::class.java,
                        AssetEventResponse.Transaction::class.java, AssetEventResponse.PaymentToken::class.java, EventAccountResponse::class.java, EventAccountResponse::class.java,
                        EventAccountResponse::class.java, EventAccountResponse::class.java, String::class.java,
                        LocalDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = constructor
            }
            // Required values are checked before newInstance, so a missing one is reported under
            // its JSON name rather than failing inside the constructor.
            var tmp_id = id ?: throw missingProperty("id", "id", reader)
            var tmp_eventType = eventType ?: throw missingProperty("event_type", "event_type", reader)
            var tmp_createdDate = createdDate ?: throw missingProperty("created_date", "created_date", reader)
            var tmp_eventTimestamp = eventTimestamp ?: throw missingProperty("event_timestamp", "event_timestamp", reader)
            // The trailing null fills the marker parameter. For each bit still set in mask, the
            // constructor ignores the argument passed and uses the property's default.
            return constructor.newInstance(
                tmp_id,
                asset,
                assetBundle,
                tmp_eventType,
                tmp_createdDate,
                collectionSlug,
                quantity,
                totalPrice,
                transaction,
                paymentToken,
                fromAccount,
                toAccount,
                seller,
                winnerAccount,
                startingPrice,
                tmp_eventTimestamp,
                mask,
                null
            )
        }
    }

    /**
     * Every key is written in options order, including those whose value is null; whether a null
     * pair appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AssetEventResponse?) {
        // A null event is refused outright; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)
        writer.name("asset_bundle")
        assetBundleAdapter.toJson(writer, value.assetBundle)
        writer.name("event_type")
        eventTypeAdapter.toJson(writer, value.eventType)
        writer.name("created_date")
        createdDateAdapter.toJson(writer, value.createdDate)
        writer.name("collection_slug")
        nullableStringAdapter.toJson(writer, value.collectionSlug)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.name("total_price")
        nullableStringAdapter.toJson(writer, value.totalPrice)
        writer.name("transaction")
        transactionAdapter.toJson(writer, value.transaction)
        writer.name("payment_token")
        paymentTokenAdapter.toJson(writer, value.paymentToken)
        writer.name("from_account")
        accountAdapter.toJson(writer, value.fromAccount)
        writer.name("to_account")
        accountAdapter.toJson(writer, value.toAccount)
        writer.name("seller")
        accountAdapter.toJson(writer, value.seller)
        writer.name("winner_account")
        accountAdapter.toJson(writer, value.winnerAccount)
        writer.name("starting_price")
        nullableStringAdapter.toJson(writer, value.startingPrice)
        writer.name("event_timestamp")
        createdDateAdapter.toJson(writer, value.eventTimestamp)
        writer.endObject()
    }
}
