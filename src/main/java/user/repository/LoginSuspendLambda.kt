/*
 * Logs a user in through the repository API, turns the response into a LoginResult whose
 * attribution comes from the onboarding data, then removes the stored logout time. Any Exception
 * is written to the error log, reported to Crashlytics under a temporary "tag" custom key, and
 * rethrown.
 */
package user.repository

import logging.logTag
import app.user.model.LoginResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Authenticates a user using [username], [credential], [signature], and [walletAddress]
 * through the api of [repository].
 */
internal suspend fun CoroutineScope.login(
    repository: DefaultUserRepository,
    username: String,
    credential: String,
    signature: String,
    walletAddress: String,
): LoginResult {
    return try {
        repository.api.login(username, credential, signature, walletAddress)
            .let {
                // Attribution is null when the response has no onboarding data.
                LoginResult(
                    attribution = it.onboarding?.toTitanDomainModel()
                )
            }
            .also { repository.storage.removeValue("logout-time", Long::class) }
    } catch (exception: Exception) {
        logcat(LogPriority.ERROR) { "Failed to login user $username w/ address $walletAddress :(" + "\n" + exception.asLog() }
        val crashlytics = Firebase.crashlytics
        try {
            crashlytics.setCustomKey("tag", logTag())
            crashlytics.log("Failed to login user $username w/ address $walletAddress :(")
            crashlytics.recordException(exception)
        } finally {
            // Runs even if a Crashlytics call throws, so the tag does not carry over to later
            // reports.
            crashlytics.setCustomKey("tag", "")
        }
        // The caller still sees the original failure; this function only records it.
        throw exception
    }
}
