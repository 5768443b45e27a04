/*
 * Handles the result of an Intercom user update: success is logged with the sent attributes, and
 * failure is logged as an error and recorded in Crashlytics as a non-fatal exception.
 */
package app.support

import logging.LogTags
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class UpdateUserCallback(
    private val attributes: UserAttributes,
) : IntercomStatusCallback {
    override fun onSuccess() {
        logcat(LogPriority.DEBUG) { "Successfully updated user in Intercom $attributes :)" }
    }

    override fun onFailure(intercomError: IntercomError) {
        val e = RuntimeException("[${intercomError.errorCode}]: ${intercomError.errorMessage}")
        logcat(LogPriority.ERROR) {
            "Failed to update user in Intercom [${intercomError.errorCode}]: ${intercomError.errorMessage}\n${e.asLog()}"
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // The tag is set only around this report and reset in finally, since Crashlytics
            // custom keys persist into later reports.
            crashlytics.setCustomKey("tag", LogTags.tagOf(this))
            crashlytics.log("Failed to update user in Intercom [${intercomError.errorCode}]: ${intercomError.errorMessage}")
            crashlytics.recordException(e)
        } finally {
            crashlytics.setCustomKey("tag", "")
        }
    }
}
