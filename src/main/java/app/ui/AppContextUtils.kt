package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log

internal object AppContextUtils : jc.a_2, hr.c_2 {

    /** Walks down the [ContextWrapper] chain and returns the first [Activity], or null if there is none. */
    @JvmStatic
    tailrec fun Context.getActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }

    /** Opens the system settings screen of this app. */
    @JvmStatic
    fun Context.openAppSettings() {
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        ).also { startActivity(it) }
    }

    /**
     * Checks only the three characters after start for "ww." and needs at least one more character
     * after them; the character at start itself is not tested here.
     */
    override fun b(sequence: CharSequence, start: Int, end: Int): hr.b_2? {
        var start = start
        // Matches "www." followed by at least one more character
        if (3 + start + 1 < sequence.length && sequence[start + 1] == 'w' && sequence[start + 2] == 'w' && sequence[start + 3] == '.') {
            run {
                // At the rewind position the link may start right away
                if (start != end) {
                    // Only read when start differs from end, so start - 1 is never inspected at
                    // the position equal to end.
                    val previousCodePoint = sequence[start - 1]
                    if (previousCodePoint == '.' || ac.b_2.m(previousCodePoint)) {
                        // A dot or a character matched by ac.b_2.m right before "www" rules out a link here
                        start = -1
                    }
                }
            }
            if (start == -1) {
                return null
            }
            // -1 from ac.b_2.k means no domain end was found, and no link is returned.
            var domainEnd = ac.b_2.k(start + 3 + 1, sequence)
            if (domainEnd != -1) {
                // Another dot has to follow the one after "www"
                var pointer = domainEnd
                var hasDot = false
                while (--pointer > start + 3 + 1) {
                    if (sequence[pointer] == '.' && pointer > start + 3 + 1) {
                        hasDot = true
                        break
                    }
                }
                if (!hasDot) {
                    domainEnd = -1
                }
            }
            if (domainEnd != -1) {
                // The end is exclusive, hence domainEnd + 1.
                return hr.b_2(gr.c_2.WWW, start, domainEnd + 1)
            }
        }
        return null
    }

    /**
     * bundle is ignored; only a debug log is written, and only when that tag is loggable at DEBUG.
     */
    override fun c(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics","Skipping logging Crashlytics event to Firebase, no Firebase Analytics",null)
        }
    }
}
