/*
 * Body for a Compose DisposableEffect. When the effect starts, it wraps the seven handlers in a
 * LifecycleDisposableEffectObserver and registers that observer on the owner's lifecycle. It
 * returns a result that removes the same observer when the effect leaves composition or restarts
 * on new keys.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import io.jallatra.util.LifecycleDisposableEffectObserver

internal class LifecycleDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onCreateHandler: () -> Unit,
    private val onStartHandler: () -> Unit,
    private val onResumeHandler: () -> Unit,
    private val onPauseHandler: () -> Unit,
    private val onStopHandler: () -> Unit,
    private val onDestroyHandler: () -> Unit,
    private val onAnyHandler: () -> Unit,
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleDisposableEffectObserver(
            onCreateHandler,
            onStartHandler,
            onResumeHandler,
            onPauseHandler,
            onStopHandler,
            onDestroyHandler,
            onAnyHandler
        )
        // Adding the observer brings it up to the owner's current lifecycle state right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleDisposableEffectResult(lifecycleOwner, observer)
    }
}
