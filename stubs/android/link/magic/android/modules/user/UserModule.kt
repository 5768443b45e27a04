/*
 * STAND-IN for the Magic Android SDK's user module (`magic.user`); not the SDK (see link/magic/android/Magic.kt).
 */
package link.magic.android.modules.user

import android.content.Context
import java.util.concurrent.CompletableFuture
import link.magic.android.Magic
import link.magic.android.modules.user.response.LogoutResponse

class UserModule(private val magic: Magic) {
    /** Signs out of this client; completes at once with result true. */
    fun logout(@Suppress("UNUSED_PARAMETER") context: Context): CompletableFuture<LogoutResponse> {
        magic.signedInEmail = null
        return CompletableFuture.completedFuture(LogoutResponse(true, null))
    }
}
