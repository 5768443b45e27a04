package onboarding.waitlist

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Detaches the observer from the owner's lifecycle when the effect is disposed.
class JoinWaitlistDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * If this never runs, the observer stays attached and keeps receiving events after the effect
     * leaves composition.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
