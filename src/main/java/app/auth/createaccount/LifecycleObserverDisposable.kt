/*
 * Acts as a Compose disposable-effect result that detaches one observer from the owner's lifecycle
 * when disposed.
 */
package app.auth.createaccount

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult as v0_2

/**
 * Simple disposable implementation for LifecycleOwner.
 */
class LifecycleObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleObserver
) : v0_2 {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
