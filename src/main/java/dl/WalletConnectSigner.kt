package dl

import com.squareup.moshi.Moshi
import org.walletconnect.Session

/**
 * Asks the wallet on the other end of a WalletConnect session to sign the login message.
 */
class WalletConnectSigner(
    private val moshi: Moshi,
) {
    private val resultAdapter = moshi.adapter(Any::class.java)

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
