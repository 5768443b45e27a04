/*
 * Logs the user out by revoking the install's auth token on the server, clearing preferences and
 * all wallet database tables, tracking an "accountLogout" event and storing the logout time under
 * "logout-time", the key that login removes. Failures go through the same error log, Crashlytics
 * report and rethrow path as login.
 */
package user.repository

import io.jallatra.analytics.trackEvent
import logging.logTag
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import java.time.OffsetDateTime

/**
 * Disassociates the auth token from the user's device, clears the local user data,
 * records the logout and stores the logout time. Failures are logged and rethrown.
 */
internal suspend fun CoroutineScope.logout(repository: DefaultUserRepository) {
    try {
        val token = repository.getAuthToken()
        // Steps run in order, so a failed server call leaves all local data untouched.
        repository.api.disassociateInstall(token)
        repository.preferences.clear()
        repository.walletSource.database.clearAllTables()
        repository.analytics.trackEvent("accountLogout")
        val logoutTimestamp = OffsetDateTime.now()
            .toEpochSecond()
        repository.storage.putValue(
            key = "logout-time",
            value = logoutTimestamp,
            Long::class,
        )
    } catch (exception: Exception) {
        logcat(LogPriority.ERROR) { "Failed to logout user :(\n" + exception.asLog() }
        val crashlytics = Firebase.crashlytics
        try {
            crashlytics.setCustomKey("tag", logTag())
            crashlytics.log("Failed to logout user :(")
            crashlytics.recordException(exception)
        } finally {
            crashlytics.setCustomKey("tag", "")
        }
        // Local data cleared before the failing step stays cleared.
        throw exception
    }
}
