/*
 * Reports analytics as enabled only while the whole process is between ON_START and ON_STOP. It
 * registers itself with the process lifecycle on construction.
 */
package io.jallatra.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ApplicationLifecycleObserver : LifecycleObserver, LifecycleEventObserver,
    AnalyticsToggle {

    /**
     * This starts as false, but `addObserver` replays events up to the current state, so an
     * already started process sets it true immediately.
     */
    private var foreground = false

    override fun isEnabled(): Boolean = foreground

    init {
        // Lifecycle registration must happen on the main thread, so construct this there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> foreground = true
            Lifecycle.Event.ON_STOP -> foreground = false
            else -> return
        }
    }
}
