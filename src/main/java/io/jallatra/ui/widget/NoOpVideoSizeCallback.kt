/*
 * A shared do-nothing callback, used as VideoPlayer's default onVideoSizeChanged handler.
 */
package io.jallatra.ui.widget

import androidx.media3.ui.PlayerView

object NoOpVideoSizeCallback : Function1<PlayerView, Unit> {
    override fun invoke(playerView: PlayerView) {

    }
}
