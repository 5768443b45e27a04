/*
 * Supplies the tracker through composition and tracks a screen-view event each time the hosting
 * lifecycle starts. TrackScreenViewEvent adds a lifecycle observer inside a DisposableEffect keyed
 * on the owner, so a new owner replaces the observer and leaving composition removes it.
 */
package io.jallatra.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Static local: changing the provided tracker recomposes the whole provided subtree; the debug
 * logger applies when none is provided.
 */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsTracker> { DebugAnalyticsLogger() }

@Composable
fun TrackScreenViewEvent(
    eventName: String,
    vararg params: Pair<String, Any>,
    analytics: AnalyticsTracker = LocalAnalytics.current,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    DisposableEffect(lifecycleOwner) {
        // Tracks the screen view whenever the lifecycle owner is started
        val observer = object : DefaultLifecycleObserver {
            // Runs on every return to started, so one screen can log several views; an
            // already-started owner triggers it on registration.
            override fun onStart(owner: LifecycleOwner) {
                analytics.track(AnalyticsEvent(eventName, params.toMap()))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
