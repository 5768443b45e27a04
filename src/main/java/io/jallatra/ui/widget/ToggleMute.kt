package io.jallatra.ui.widget

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/**
 * Flips the muted state and sets the player's volume to match: 0 when muted, full otherwise.
 */
internal class ToggleMute(
    val mutedState: MutableState<Boolean>,
    val player: Player,
) : () -> Unit {
    override fun invoke() {
        mutedState.value = !mutedState.value
        player.volume = if (mutedState.value) 0f else 1f
    }
}
