/*
 * Sends a screen event for the waitlist form to analytics each time the lifecycle owner reaches
 * ON_START, using the tracker held by the given view model.
 */
package io.jallatra.onboarding.waitlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.jallatra.analytics.trackScreen

class JoinWaitlistLifecycleObserver(private val viewModel: JoinWaitlistViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The empty spread array means no extra arguments go with the screen name.
                viewModel.analytics.trackScreen("joinWaitlistView", *emptyArray())
            }
            else -> {}
        }
    }
}
