/*
 * Undoes LifecycleDisposableEffect's registration: dispose removes the given observer from the
 * owner's lifecycle.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleDisposableEffectResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
): DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
