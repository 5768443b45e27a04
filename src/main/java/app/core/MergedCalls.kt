package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.jallatra.analytics.AnalyticsEvent
import io.jallatra.analytics.AnalyticsTracker2
import logging.LogTags

/**
 * The helpers that the code calls through R8-merged classes (`androidx.compose.ui.platform.f4_2`,
 * `androidx.activity.s_2`); files import this object under those names.
 */
object MergedCalls {
    /** The log tag of [owner]. */
    fun v0(owner: Any): String = LogTags.tagOf(owner)

    /** Tracks the analytics event [name] with [params]. */
    fun N0(tracker: AnalyticsTracker2, name: String, vararg params: Pair<String, Any?>) =
        tracker.track(AnalyticsEvent(name, mapOf(*params)))

    /** Tracks the analytics event [name] with the pairs in [params]. */
    @JvmName("N0Array")
    fun N0(tracker: AnalyticsTracker2, name: String, params: Array<Pair<String, Any?>>) =
        tracker.track(AnalyticsEvent(name, mapOf(*params)))

    /** Tracks the analytics event [name] with the properties [params]. */
    fun M0(tracker: AnalyticsTracker2, name: String, params: Map<String, Any?>) =
        tracker.track(AnalyticsEvent(name, params))

    /** The crash reporter. */
    fun x(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
