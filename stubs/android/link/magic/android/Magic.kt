/*
 * STAND-IN for the Magic Android SDK (link.magic.android, email one-time-code sign-in; not served by any registry).
 * Not the SDK and no sign-in service: written from the app's calls (app/auth/magiclink/MagicLinkAuthenticationService.kt,
 * app/di/ActivityModule.kt, where the app names this class MagicClient), it has only what they call. Nothing goes
 * over the network and no code is mailed: `auth.loginWithEmailOTP` completes at once with a DID token derived from
 * the email (format in modules/auth/AuthModule.kt); `user.logout` completes with result true.
 */
package link.magic.android

import android.content.Context
import link.magic.android.modules.auth.AuthModule
import link.magic.android.modules.user.UserModule

class Magic(context: Context, val apiKey: String) {
    /** The context the client was made with; calls pass their own. */
    @Suppress("unused") private val applicationContext: Context = context

    /** The email signed in through this client, or null. */
    @Volatile
    var signedInEmail: String? = null
        internal set

    val auth = AuthModule(this)

    val user = UserModule(this)
}
