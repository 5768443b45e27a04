package app.ui

import androidx.lifecycle.s_2
import androidx.lifecycle.u_2
import n0.v0_2

internal class LifecycleDisposableEffectResult(
    private val lifecycleOwner: u_2,
    private val observer: s_2
): v0_2 {
    /**
     * Removes the same observer that LifecycleDisposableEffect registered.
     */
    override fun e() {
        lifecycleOwner.lifecycle.c(observer)
    }
}
