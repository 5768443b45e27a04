/*
 * A player-view callback that does nothing, AssetMedia's default.
 */
package io.jallatra.asset

import androidx.media3.ui.PlayerView as d_2

object IgnorePlayerViewAction : (d_2) -> Unit {
    override fun invoke(view: d_2) {}
}
