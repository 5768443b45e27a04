/*
 * Implements AuthRepository on top of a Magic client: login runs an email one-time-passcode login
 * and returns the DID token string, logout ends the Magic session, and isSignedIn reports an
 * in-memory flag. The flag is set only after a successful login response and cleared only after a
 * successful logout, so it reflects calls made on this instance. Login failures come back as
 * Result.failure and are also reported to Crashlytics, while coroutine cancellation during login
 * is rethrown. Logout failures are logged and also come back as Result.failure.
 */
package app.auth.magiclink

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import android.content.Context
import auth2.AuthRepository
import auth2.EmailAuthenticationMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.future.await
import link.magic.android.modules.auth.requestConfiguration.LoginWithEmailOTPConfiguration
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import logging.LogTags
import link.magic.android.Magic as MagicClient

class MagicLinkAuthenticationService(
    private val api: MagicClient,
    context: Activity,
) : AuthRepository {
    private val context = context as Context

    /** Whether a login through this service succeeded and no logout followed it. */
    @Volatile
    private var signedIn = false

    /**
     * Reads only the local flag and never asks the Magic client, so it stays false until a login
     * on this instance succeeds.
     */
    override suspend fun isSignedIn(): Result<Boolean> = Result.success(signedIn)

    override suspend fun logout(): Result<Boolean> = try {
        val logoutResponse = api.user.logout(context).await()
        // Success requires a result of exactly true and no error; anything else throws the
        // response's error into the catch below, which turns it into a failure.
        if (logoutResponse.result == true && logoutResponse.hasError().not()) {
            logcat { "Logged out of MagicLink" }
            signedIn = false
            Result.success(logoutResponse.result)
        } else {
            throw logoutResponse.error
        }
    } catch (exception: Exception) {
        logcat(LogPriority.ERROR) { "Failed to logout via MagicLink" }
        Result.failure(exception)
    }

    override suspend fun login(method: EmailAuthenticationMethod): Result<String> {
        val configuration = LoginWithEmailOTPConfiguration(method.email)
        return try {
            val didToken = api.auth.loginWithEmailOTP(context, configuration).await()
            // A non-null token with no error counts as success; otherwise the response's error is
            // thrown and handled by the generic catch.
            if (didToken.result != null && didToken.hasError().not()) {
                logcat { "DID token received" }
                signedIn = true
                Result.success(didToken.result)
            } else {
                throw didToken.error
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            logcat(LogPriority.ERROR) { "Failed to login via email using MagicLink auth\n" + exception.asLog() }
            val crashLogger = FirebaseCrashlytics.getInstance()
            try {
                crashLogger.setCustomKey("tag", LogTags.tag(this))
                crashLogger.log("Failed to login via email using MagicLink auth")
                crashLogger.recordException(exception)
            } finally {
                // Runs in a finally block, so the tag key is overwritten even when a Crashlytics
                // call throws.
                crashLogger.setCustomKey("tag", "")
            }
            Result.failure(exception)
        }
    }
}
