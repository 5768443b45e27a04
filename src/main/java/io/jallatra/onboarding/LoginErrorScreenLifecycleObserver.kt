package io.jallatra.onboarding

import io.jallatra.analytics.trackEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.analytics.AnalyticsTracker

internal class LoginErrorScreenLifecycleObserver(private val analytics: AnalyticsTracker) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Logs once per ON_START, so each return to the foreground counts as another view.
        if (event == Lifecycle.Event.ON_START) {
            analytics.trackEvent("loginErrorView")
        }
    }
}
