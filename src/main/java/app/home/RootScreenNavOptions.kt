package app.home

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Tab switches keep one copy of each tab: they pop back to the start of the home graph, saving
 * the state of the tab left, and restore the state of the tab opened.
 */
class RootScreenNavOptions(
    private val navigator: HomeNavigator,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navigator.navController.graph.findStartDestination().id) { saveState = true }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
