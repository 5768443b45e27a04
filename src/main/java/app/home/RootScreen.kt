package app.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.activity.ui.ActivityRoute
import app.portfolio.PortfolioRoutes
import app.settings.screen.SettingsRoutes
import discover2.DiscoverRoutes
import io.jallatra.R

/**
 * The bottom-bar tabs, in the order they are shown. RootScreenNavigator dispatches on the ordinal,
 * so the order here also picks the route each tab opens.
 */
enum class RootScreen(
    val route: String,
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
) {
    PORTFOLIO(PortfolioRoutes.ROUTE, R.drawable.ic_line_chart, R.string.home_tab_portfolio),
    ACTIVITY(ActivityRoute.route, R.drawable.ic_data, R.string.home_tab_activity),
    DISCOVER(DiscoverRoutes.route, R.drawable.ic_stars, R.string.home_tab_discover),
    PROFILE(SettingsRoutes.startRoute, R.drawable.ic_wallet, R.string.home_tab_profile),
}
