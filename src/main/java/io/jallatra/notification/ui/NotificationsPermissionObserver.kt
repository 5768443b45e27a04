/*
 * Logs a screen view event named notificationsPermissionView to analytics each time the observed
 * lifecycle reaches the started state.
 */
package io.jallatra.notification.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.logEvent

class NotificationsPermissionObserver(private val analytics: AnalyticsTracker) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START counts, so each return to the started state logs again while events such
        // as ON_RESUME are ignored.
        if (event == Lifecycle.Event.ON_START) {
            analytics.logEvent(viewName = "notificationsPermissionView")
        }
    }
}

// The screen view event under the parameter name used above.
private fun AnalyticsTracker.logEvent(viewName: String) = logEvent(name = viewName)
