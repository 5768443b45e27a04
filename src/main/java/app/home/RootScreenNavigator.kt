package app.home

import app.activity.ui.ActivityRoute
import app.portfolio.PortfolioRoutes
import app.profile.ProfileRoutes
import c8.e_2
import discover2.DiscoverRoutes
import j6.k_2

class RootScreenNavigator(
    private val navigator: HomeNavigator,
) : (RootScreen) -> Unit {
    override fun invoke(tab: RootScreen) {
        with(navigator) {
            val navOptions = e_2.p(RootScreenNavOptions(this))
            // Dispatch follows RootScreen's declaration order, so reordering its constants changes
            // which route each tab opens. Any other ordinal does nothing.
            when (tab.ordinal) {
                0 -> k_2.k(navController, PortfolioRoutes.route, navOptions, 4)
                1 -> k_2.k(navController, ActivityRoute.route, navOptions, 4)
                2 -> k_2.k(navController, DiscoverRoutes.route, navOptions, 4)
                3 -> k_2.k(navController, ProfileRoutes.startRoute, navOptions, 4)
            }
        }
    }
}
