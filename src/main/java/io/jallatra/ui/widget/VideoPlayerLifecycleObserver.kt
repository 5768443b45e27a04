/*
 * Ties a media player to a lifecycle: playback starts on each ON_START and pauses on each ON_STOP,
 * and other events leave it untouched.
 */
package io.jallatra.ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

private class VideoPlayerLifecycleObserver(private val player: Player) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_START -> player.play()
      Lifecycle.Event.ON_STOP -> player.pause()
      else -> Unit // no-op
    }
  }
}
