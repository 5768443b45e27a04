package app.ui

import androidx.lifecycle.u_2
import io.jallatra.util.LifecycleDisposableEffectObserver
import n0.v0_2
import n0.w0_2

internal class LifecycleDisposableEffect(
    private val lifecycleOwner: u_2,
    private val onCreateHandler: () -> Unit,
    private val onStartHandler: () -> Unit,
    private val onResumeHandler: () -> Unit,
    private val onPauseHandler: () -> Unit,
    private val onStopHandler: () -> Unit,
    private val onDestroyHandler: () -> Unit,
    private val onAnyHandler: () -> Unit,
): (w0_2) -> v0_2 {
    /**
     * A fresh observer is made per invocation and handed to the result, so disposal detaches
     * exactly the instance that was attached here.
     */
    override fun invoke(scope: w0_2): v0_2 {
        val observer = LifecycleDisposableEffectObserver(
            onCreateHandler,
            onStartHandler,
            onResumeHandler,
            onPauseHandler,
            onStopHandler,
            onDestroyHandler,
            onAnyHandler
        )
        lifecycleOwner.lifecycle.a(observer)
        return LifecycleDisposableEffectResult(lifecycleOwner, observer)
    }
}
