/*
 * Sets the bottom margin of a player view's controller, given in pixels as layout params use them.
 */
package io.jallatra.asset

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import io.jallatra.R

class PlayerControlsMarginSetter(private val bottomMargin: Int) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        val controlsView = view.findViewById<PlayerControlView>(R.id.exo_controller)

        controlsView.updateLayoutParams {
            // If the params are not margin params, the cast yields null and no margin is set.
            val layoutParams2 = this as? ViewGroup.MarginLayoutParams
            layoutParams2?.bottomMargin = bottomMargin
        }
    }
}
