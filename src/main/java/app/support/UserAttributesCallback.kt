/*
 * Handles the result of setting custom Intercom user attributes from IntercomAnalytics, reporting
 * through the same path as the other Intercom callbacks, but its logs name the attributes instead
 * of the error code.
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

class UserAttributesCallback(
    private val attributes: UserAttributes,
) : IntercomStatusCallback {
    override fun onSuccess() {
        logcat(LogPriority.DEBUG) { "Updated Intercom user attributes: $attributes" }
    }

    override fun onFailure(intercomError: IntercomError) {
        // The error code and message survive only here, in the recorded exception's message.
        val e = RuntimeException("[${intercomError.errorCode}]: ${intercomError.errorMessage}")
        logcat(LogPriority.ERROR) { "Failed to update user attributes: $attributes\n${e.asLog()}" }
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            crashlytics.setCustomKey("tag", LogTags.tagOf(this))
            crashlytics.log("Failed to update user attributes: $attributes")
            crashlytics.recordException(e)
        } finally {
            crashlytics.setCustomKey("tag", "")
        }
    }
}
