/*
 * Handles the result of an Intercom login: success is logged at debug level, and failure is logged
 * as an error and recorded in Crashlytics as a non-fatal exception.
 */
package app.support

import logging.LogTags
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class LoginCallback(
    private val userId: String,
) : IntercomStatusCallback {
    override fun onSuccess() {
        logcat(LogPriority.DEBUG) { "Successfully logged in user $userId to Intercom :)" }
    }

    override fun onFailure(intercomError: IntercomError) {
        // Built only to carry a stack trace into the log and Crashlytics; never thrown.
        val e = RuntimeException("[${intercomError.errorCode}]: ${intercomError.errorMessage}")
        logcat(LogPriority.ERROR) {
            "Failed to log in user to Intercom [${intercomError.errorCode}]: ${intercomError.errorMessage}\n${e.asLog()}"
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            crashlytics.setCustomKey("tag", LogTags.tagOf(this))
            crashlytics.log("Failed to log in user to Intercom [${intercomError.errorCode}]: ${intercomError.errorMessage}")
            crashlytics.recordException(e)
        } finally {
            // Runs even if recording throws, so later reports do not carry this class's tag.
            crashlytics.setCustomKey("tag", "")
        }
    }
}
