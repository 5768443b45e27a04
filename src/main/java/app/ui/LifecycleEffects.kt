package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Calls the given handlers on the lifecycle events of [lifecycleOwner] while this is in the
 * composition; a new owner swaps the observer.
 */
@Composable
fun LifecycleDisposableEffect(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    onAny: () -> Unit = {},
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    DisposableEffect(
        lifecycleOwner,
        effect = LifecycleDisposableEffect(lifecycleOwner, onCreate, onStart, onResume, onPause, onStop, onDestroy, onAny),
    )
}
