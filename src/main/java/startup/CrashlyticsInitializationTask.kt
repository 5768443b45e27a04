/*
 * Attaches identifying keys to Crashlytics reports when startup runs. The work runs in a coroutine
 * on the supplied scope, so init returns before any key is set. A SHA-256 hash of the access token
 * becomes the user id, and the installation id is always stored as a custom key.
 */
package startup

import app.storage2.Initializer
import auth.AuthRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logcat.logcat
import java.security.MessageDigest
import user.UserRepository

internal class CrashlyticsInitializationTask(
    private val userRepository: UserRepository,
    private val accountRepository: AuthRepository,
    private val scope: CoroutineScope
) : Initializer {
    /**
     * Created lazily, so the Crashlytics instance is first fetched inside the coroutine, not when
     * this task is constructed.
     */
    private val crashlyticsHolder: FirebaseCrashlytics by lazy { Firebase.crashlytics }
    
    override fun init() {   
        scope.launch {
            val accessToken: String? = accountRepository.getAccessToken()
            // With no token, the user id is left unset, but the installation id below is still
            // recorded.
            if (accessToken != null) {
                // Only the hash of the token is attached, never the raw token; the same token
                // always maps to the same id.
                val userId = sha256Hex(accessToken)
                crashlyticsHolder.setUserId(userId)
                logcat { "Set Crashlytics user id: $userId" }
            }
            val installationId = userRepository.getInstallationId()
            crashlyticsHolder.setCustomKey("installation-id", installationId)
            logcat { "Set Crashlytics installation id key: $installationId" }
        }
    }

    /**
     * Each digest byte is formatted as two lowercase hex digits. For example, 0x0f becomes "0f"
     * and -1 becomes "ff", so the 32-byte digest yields 64 characters.
     */
    private fun sha256Hex(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
