/*
 * Returns a DisposableEffectResult whose dispose() removes the given observer from the owner's
 * lifecycle.
 */
package app.onboarding

/** Disposable effect for lifecycle observer management */
val LifecycleObserverDisposable = { owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.LifecycleObserver ->
     object : androidx.compose.runtime.DisposableEffectResult {
        override fun dispose() {
            owner.lifecycle.removeObserver(observer)
        }
    } }
