/*
 * On each ON_START of the observed owner, passes the injected analytics tracker and the name
 * "loginErrorView" to f4_2.N0; all other lifecycle events are ignored.
 */
package io.jallatra.onboarding

import app.core.MergedCalls as f4_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.analytics.AnalyticsTracker

internal class LoginErrorScreenLifecycleObserver(private val analytics: AnalyticsTracker) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            f4_2.N0(analytics, "loginErrorView")
        }
    }
}
