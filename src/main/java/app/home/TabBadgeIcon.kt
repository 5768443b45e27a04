/*
 * Draws the icon from tab.icon as the content that TabIconContent passes to y_2.b. When changed's
 * bits under 81 equal exactly 16 and composer.w() returns true, only composer.z() runs.
 */
package app.home

import app.home.IconCalls as g1_2
import androidx.compose.runtime.Composer as i_2
import androidx.compose.foundation.layout.BoxScope as o_2

class TabBadgeIcon(
    private val tab: RootScreen,
) : (o_2, i_2, Int) -> Unit {
    override fun invoke(
        boxScope: o_2,
        composer: i_2,
        changed: Int,
    ) {
        if ((changed and 81) != 16 || !composer.w()) {
            g1_2.a(PainterCalls.a(tab.icon, composer), null, null, 0L, composer, 56, 12)
        } else {
            composer.z()
        }
    }
}
