package dl

import com.squareup.moshi.Moshi
import java.util.UUID
import org.walletconnect.Session

/**
 * Asks the wallet on the other end of a WalletConnect session to sign the login message.
 */
class WalletConnectSigner(
    private val moshi: Moshi,
) {
    private val resultAdapter = moshi.adapter(Any::class.java)

    /**
     * The text the wallet is asked to sign for [address]. The nonce makes every message new, so
     * an old signature can't be sent again.
     */
    fun message(address: String, nonce: String = UUID.randomUUID().toString()): String =
        "Welcome to Floor!\n\nSign this message to prove you own this wallet.\n\nWallet: $address\nNonce: $nonce"

    /**
     * Sends personal_sign for [message] and [address] over [session]. [onResult] gets the
     * signature, or null when the wallet refused or answered with an error.
     */
    fun sign(session: Session, address: String, message: String, onResult: (String?) -> Unit) {
        val call = Session.MethodCall.Custom(System.currentTimeMillis(), "personal_sign", listOf(message, address))
        session.performMethodCall(call) { response ->
            onResult(if (response.error != null) null else signature(response.result))
        }
    }

    /** A signature comes back as a hex string; anything else is kept as its JSON text. */
    private fun signature(result: Any?): String? = when (result) {
        null -> null
        is String -> result
        else -> resultAdapter.toJson(result)
    }
}
