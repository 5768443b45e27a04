/*
 * Sends a screen event for the waitlist success screen whenever the lifecycle owner reaches
 * ON_START; because ON_START recurs on each return to the foreground, the screen is tracked again
 * each time.
 */
package io.jallatra.onboarding.waitlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.trackScreen

class JoinedWaitlistLifecycleObserver(
    private val analytics: AnalyticsTracker
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                analytics.trackScreen("joinWaitlistSuccessView", *emptyArray())
            }
            else -> {}
        }
    }
}
