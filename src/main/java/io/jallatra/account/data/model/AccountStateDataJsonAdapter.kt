/*
 * Converts account state between JSON and AccountStateData with Moshi, handing each field to an
 * adapter fetched once when the adapter is built. fromJson gathers fields into locals in whatever
 * order they arrive, skips unknown names, then checks the required ones and builds the object;
 * toJson writes the fields back in one fixed order. accountId, wallets and settings must be
 * present and non-null, hiddenCollections and profile may be null or absent, and
 * collectionAlertOptOuts may be absent but not null. For example, an object with only accountId,
 * wallets, settings and an unknown "x" gives null hiddenCollections and profile, the default
 * opt-outs, and "x" skipped.
 */
package io.jallatra.account.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.jallatra.collections.data.model.remote.AccountCollectionResponse
import io.jallatra.settings.data.model.SettingsResponse
import io.jallatra.wallet.data.model.WalletResponse

public class AccountStateDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountStateData>() {
    /**
     * selectName returns an index into this list, so the branch numbers below follow its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "wallets",
        "hiddenCollections", "settings", "profile", "collectionAlertOptOuts")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountId")

    private val listOfWalletResponseAdapter: JsonAdapter<List<WalletResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WalletResponse::class.java),
            emptySet(), "wallets")

    /**
     * One list adapter serves both hiddenCollections and collectionAlertOptOuts, since both are
     * lists of AccountCollectionResponse.
     */
    private val listOfAccountCollectionResponseAdapter: JsonAdapter<List<AccountCollectionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AccountCollectionResponse::class.java), emptySet(), "hiddenCollections")

    private val settingsResponseAdapter: JsonAdapter<SettingsResponse> =
        moshi.adapter(SettingsResponse::class.java, emptySet(), "settings")

    /**
     * Typed as nullable because a profile may be null; fromJson stores its result without a null
     * check.
     */
    private val nullableProfileResponseAdapter: JsonAdapter<ProfileResponse?> =
        moshi.adapter(ProfileResponse::class.java, emptySet(), "profile")

    public override fun toString(): String = "GeneratedJsonAdapter(AccountStateData)"

    public override fun fromJson(reader: JsonReader): AccountStateData {
        var accountId: String? = null
        var wallets: List<WalletResponse>? = null
        var hiddenCollections: List<AccountCollectionResponse>? = null
        var settings: SettingsResponse? = null
        var profile: ProfileResponse? = null
        var collectionAlertOptOuts: List<AccountCollectionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name seen twice keeps its last value, because each branch simply overwrites its
            // local.
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                1 -> wallets = listOfWalletResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wallets", "wallets", reader)
                // hiddenCollections and profile are nullable, so a JSON null is kept as null.
                2 -> hiddenCollections = listOfAccountCollectionResponseAdapter.fromJson(reader)
                3 -> settings = settingsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
                4 -> profile = nullableProfileResponseAdapter.fromJson(reader)
                // Unlike hiddenCollections, an explicit null here throws; only an absent field
                // falls back to the default applied below.
                5 -> collectionAlertOptOuts = listOfAccountCollectionResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("collectionAlertOptOuts", "collectionAlertOptOuts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence of a required field is only detected here, after endObject, so a missing one
        // throws missingProperty with the reader's path once the whole object has been read.
        val state = AccountStateData(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
            hiddenCollections = hiddenCollections,
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
            profile = profile,
        )
        // A missing collectionAlertOptOuts keeps the constructor's default (an empty list).
        return if (collectionAlertOptOuts == null) state
        else state.copy(collectionAlertOptOuts = collectionAlertOptOuts)
    }

    /**
     * Writes all six names in the same order as the options list, each through the same adapter
     * fromJson reads it with.
     */
    public override fun toJson(writer: JsonWriter, value_: AccountStateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("wallets")
        listOfWalletResponseAdapter.toJson(writer, value_.wallets)
        writer.name("hiddenCollections")
        listOfAccountCollectionResponseAdapter.toJson(writer, value_.hiddenCollections)
        writer.name("settings")
        settingsResponseAdapter.toJson(writer, value_.settings)
        writer.name("profile")
        nullableProfileResponseAdapter.toJson(writer, value_.profile)
        writer.name("collectionAlertOptOuts")
        listOfAccountCollectionResponseAdapter.toJson(writer, value_.collectionAlertOptOuts)
        writer.endObject()
    }
}
