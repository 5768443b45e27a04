/*
 * Emits one navigation bar item per tab in a row. An item is selected when a destination reached
 * from currentFloor has a matching route, its click is bound to that tab through a TabClickAction,
 * and its icon and label come from TabIconContent and TabLabelContent.
 */
package app.home

import app.home.DestinationSequence as k_2
import app.home.RouteMatch as o_2
import androidx.navigation.NavDestination as a0_2
import app.home.DestinationParent as z_2
import app.home.NavigationBarItemCalls as d2_2
import androidx.compose.runtime.Composer as i_2
import app.home.LambdaCalls as b_2
import androidx.compose.foundation.layout.RowScope as s1_2

class FloorNavigationBarContent(
    flags: Int,
    private val currentFloor: a0_2?,
    private val tabs: List<RootScreen>,
    private val onTabSelected: (RootScreen) -> Unit,
    private val discoverBadgeVisible: Boolean,
) : (
    s1_2,
    i_2,
    Int,
) -> Unit {
    override fun invoke(
        rowScope: s1_2,
        composer: i_2,
        changed: Int,
    ) {
        var intValue: Int = changed
        // When changed has no bits under 14 set, 4 or 2 is added depending on
        // composer.J(rowScope), so changed 0 with a true result gives 4.
        if ((intValue and 14) == 0) {
            intValue = intValue or if (composer.J(rowScope)) 4 else 2
        }
        // The items are skipped in favour of composer.z() only when intValue's bits under 91 equal
        // exactly 18 and composer.w() returns true.
        if ((intValue and 91) != 18 || !composer.w()) {
            for (tab in tabs) {
                val route = tab.route
                val currentFloor = currentFloor
                // A tab is selected when any destination in the current hierarchy has its route.
                var selected = false
                // A null currentFloor leaves every tab unselected, destinations with a null F are
                // skipped, and the first match ends the search.
                if (currentFloor != null) {
                    val iterator = k_2.Y(currentFloor, z_2.y).iterator()
                    while (iterator.hasNext()) {
                        val destinationRoute = (iterator.next() as a0_2).F
                        if (destinationRoute != null && o_2.w0(destinationRoute, route, true)) {
                            selected = true
                            break
                        }
                    }
                }
                val showBadge: Boolean = tab == RootScreen.DISCOVER && discoverBadgeVisible
                composer.e(511388516)
                val nullable = onTabSelected
                val invalid = composer.J(nullable) or composer.J(tab)
                var value: Any? = composer.f()
                // A new TabClickAction is built only if either check on the callback or the tab
                // returns true, or if the stored value is i_2.a_2.a. Otherwise the stored object
                // is reused as the click handler.
                if (invalid || value == i_2.a_2.a) {
                    val tabClickAction = TabClickAction(nullable, tab)
                    composer.D(tabClickAction)
                    value = tabClickAction
                }
                composer.H()
                // The flags keep only intValue's bits under 14 and add 1575936, so intValue 4
                // passes 1575940.
                d2_2.b(
                    rowScope,
                    selected,
                    value as () -> Unit,
                    b_2.b(composer, 1537207010, TabIconContent(showBadge, tab)),
                    null,
                    false,
                    b_2.b(composer, 860849535, TabLabelContent(tab)),
                    false,
                    null,
                    null,
                    composer,
                    (intValue and 14) or 1575936,
                    472,
                )
            }
        } else {
            composer.z()
        }
    }
}
