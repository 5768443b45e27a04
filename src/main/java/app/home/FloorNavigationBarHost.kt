/*
 * Replays a HomeItems call from the captured tabs, callback, current destination and badge flag,
 * ignoring its own Int argument. It passes changedFlags with bit 1 set through a_2.B, so
 * changedFlags 0 becomes a_2.B(1).
 */
package app.home

import app.home.ChangedFlags as a_2
import androidx.navigation.NavDestination as a0_2
import androidx.compose.runtime.Composer as i_2

class FloorNavigationBarHost(
    private val changedFlags: Int,
    private val currentFloor: a0_2?,
    private val tabs: List<RootScreen>,
    private val onTabSelected: (RootScreen) -> Unit,
    private val discoverBadgeVisible: Boolean,
) : (i_2, Int) -> Unit {
    override fun invoke(
        composer: i_2,
        unused: Int,
    ) {
        HomeItems(
            tabs,
            onTabSelected,
            currentFloor,
            discoverBadgeVisible,
            composer,
            a_2.B(changedFlags or 1),
        )
    }
}
