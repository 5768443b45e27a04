/*
 * Works like LifecycleObserverDisposable: dispose() on the returned result removes the observer
 * from the owner's lifecycle.
 */
package app.onboarding

/** Disposable effect for lifecycle observer management */
val LoginErrorLifecycleObserver = { owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.LifecycleObserver ->
     object : androidx.compose.runtime.DisposableEffectResult {
        override fun dispose() {
            owner.lifecycle.removeObserver(observer)
        }
    } }
