@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logcat.outerClassSimpleNameInternalOnlyDoNotUseKThxBye

/** The app's crash reporter. */
fun crashLogger(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

/** The value written under the crash report's "tag" key for [owner]: its log tag. */
fun crashTag(owner: Any): String = owner.outerClassSimpleNameInternalOnlyDoNotUseKThxBye()
