package onboarding.waitlist

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Detaches the observer from the owner's lifecycle when the effect is disposed.
class JoinedWaitlistDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * If this never runs, the observer stays registered after the effect is disposed.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
