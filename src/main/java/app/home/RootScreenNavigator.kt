/*
 * Turns a selected root tab into a navigation call on the navigator's controller, using NavOptions
 * built by RootScreenNavOptions through e_2.p.
 */
package app.home

import app.activity.ui.ActivityRoute
import app.portfolio.PortfolioRoutes
import app.profile.ProfileRoutes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import discover2.DiscoverRoutes

private object e_2 {
    /**
     * Runs the given builder on the receiver of the navOptions DSL and returns the finished
     * options.
     */
    fun p(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions = navOptions { optionsBuilder(this) }
}

/** NavController.navigate(route, navOptions); flags are the unused default-argument mask. */
internal object k_2 {
    fun k(navController: NavController, route: String, navOptions: NavOptions?, flags: Int) =
        navController.navigate(route, navOptions)
}

class RootScreenNavigator(
    private val navigator: HomeNavigator,
) : (RootScreen) -> Unit {
    override fun invoke(tab: RootScreen) {
        with(navigator) {
            val navOptions = e_2.p(RootScreenNavOptions(this))
            // Targets are chosen by ordinal, so reordering RootScreen changes them. Ordinal 2 goes
            // to DiscoverRoutes.route, 3 goes to ProfileRoutes.startRoute, and any other ordinal
            // navigates nowhere.
            when (tab.ordinal) {
                0 -> k_2.k(navController, PortfolioRoutes.route, navOptions, 4)
                1 -> k_2.k(navController, ActivityRoute.route, navOptions, 4)
                2 -> k_2.k(navController, DiscoverRoutes.route, navOptions, 4)
                3 -> k_2.k(navController, ProfileRoutes.startRoute, navOptions, 4)
            }
        }
    }
}
