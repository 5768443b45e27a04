/*
 * STAND-IN for the Magic Android SDK's auth module (`magic.auth`); not the SDK (see link/magic/android/Magic.kt).
 *
 * loginWithEmailOTP mails no code and asks for none: it completes at once. For an email without '@' it completes
 * with an error (code -32602). Otherwise the DID token is derived from the email alone (trimmed, lower case):
 *   claim  = {"iss":"did:ethr:<address>","sub":"<subject>","email":"<email>","add":"<proof>"} (this key order)
 *   address = "0x" + the last 20 bytes of SHA-256("magic-stand-in:" + email), hex
 *   subject = base64url, unpadded, of SHA-256(email)
 *   proof   = "0x" + hex of SHA-256("magic-stand-in-proof:" + email)
 *   token   = standard base64 of the UTF-8 JSON array ["<proof>","<claim as a JSON string>"]
 * so a server may decode the token to learn the email, or recompute it from the email.
 */
package link.magic.android.modules.auth

import android.content.Context
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CompletableFuture
import link.magic.android.Magic
import link.magic.android.core.Response
import link.magic.android.modules.auth.requestConfiguration.LoginWithEmailOTPConfiguration
import link.magic.android.modules.auth.response.DIDToken

class AuthModule(private val magic: Magic) {
    fun loginWithEmailOTP(
        @Suppress("UNUSED_PARAMETER") context: Context,
        configuration: LoginWithEmailOTPConfiguration,
    ): CompletableFuture<DIDToken> {
        val email = configuration.email.trim().lowercase()
        if (!email.contains('@')) {
            return CompletableFuture.completedFuture(DIDToken(null, Response.Error(-32602, "Invalid email: $email")))
        }
        magic.signedInEmail = email
        return CompletableFuture.completedFuture(DIDToken(didToken(email), null))
    }

    private companion object {
        fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))

        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

        fun quote(text: String) = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

        fun didToken(email: String): String {
            val address = "0x" + hex(sha256("magic-stand-in:$email").copyOfRange(12, 32))
            val subject = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256(email))
            val proof = "0x" + hex(sha256("magic-stand-in-proof:$email"))
            val claim = "{\"iss\":${quote("did:ethr:$address")},\"sub\":${quote(subject)}," +
                "\"email\":${quote(email)},\"add\":${quote(proof)}}"
            val token = "[${quote(proof)},${quote(claim)}]"
            return Base64.getEncoder().encodeToString(token.toByteArray(Charsets.UTF_8))
        }
    }
}
