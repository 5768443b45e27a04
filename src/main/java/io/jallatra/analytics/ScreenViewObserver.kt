/*
 * Logs its fixed event and params each time the observed owner reaches ON_START, so coming back to
 * a screen logs it again.
 */
package io.jallatra.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScreenViewObserver(
    private val analytics: AnalyticsTracker,
    private val eventName: String,
    private vararg val params: Pair<String, Any?>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // The spread operator passes the stored vararg pairs through unchanged.
            analytics.trackEvent(eventName, *params)
        }
    }

}
