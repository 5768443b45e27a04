package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * The bottom bar of the home shell. The selected tab follows the current destination, and a tab
 * click goes through RootScreenNavigator.
 */
@Composable
fun HomeAnimatedContent(navigator: HomeNavigator, uiState: HomeUiState) {
    val onTabSelected = remember(navigator) { RootScreenNavigator(navigator) }
    val backStackEntry by navigator.navController.currentBackStackEntryAsState()
    // This stays null until the back stack has an entry, so no tab is selected before that.
    val currentFloor = backStackEntry?.destination
    HomeItems(navigator.tabs, onTabSelected, currentFloor, uiState.showDiscoverBadge)
}

/**
 * One item per tab, in list order. A tab is selected when any destination in the current
 * hierarchy has its route; only DISCOVER shows the badge, and only while [changed] is true.
 */
@Composable
fun RowScope.HomeItemsContent(
    destination: NavDestination?,
    list: List<RootScreen>,
    onNavigate: (RootScreen) -> Unit,
    changed: Boolean,
) {
    for (tab in list) {
        val selected = destination?.hierarchy?.any { it.route.equals(tab.route, ignoreCase = true) } == true
        val showBadge = tab == RootScreen.DISCOVER && changed
        NavigationBarItem(
            selected = selected,
            onClick = remember(onNavigate, tab) { TabClickAction(onNavigate, tab) },
            icon = {
                if (showBadge) {
                    BadgedBox(badge = { Badge() }) { Icon(painterResource(tab.icon), contentDescription = null) }
                } else {
                    Icon(painterResource(tab.icon), contentDescription = null)
                }
            },
            label = { Text(stringResource(tab.label)) },
        )
    }
}
