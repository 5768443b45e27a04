/*
 * Undoes what VideoPlayer's effect set up when that effect leaves composition. It detaches the
 * lifecycle observer from the current owner, then stops and releases the player.
 */
package io.jallatra.ui.widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(
    val observer: LifecycleObserver,
    val player: ExoPlayer,
    val lifecycleOwnerState: State<LifecycleOwner>,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwnerState.value.lifecycle.removeObserver(observer)
        player.stop()
        player.release()
    }
}
