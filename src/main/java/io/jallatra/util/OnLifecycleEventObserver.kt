/*
 * Implements LifecycleEventObserver so that every event delivered to it throws a
 * NullPointerException. It holds no state and no callbacks.
 */
package io.jallatra.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnLifecycleEventObserver : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) = throw NullPointerException()
}
