package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavDestination

/**
 * The bottom bar of the home shell, shown by Home's AnimatedVisibility. The selected tab follows
 * the current destination, and a tab click goes through RootScreenNavigator (see
 * [HomeAnimatedContent]).
 */
@Composable
fun AnimatedVisibilityScope.HomeAnimatedContent(navigator: HomeNavigator, uiState: HomeUiState) {
    val state = rememberUpdatedState(uiState)
    val content = remember(navigator, state) { HomeAnimatedContent(navigator, 0, state) }
    content(this, currentComposer, 0)
}

/**
 * One item per tab, in list order. A tab is selected when any destination in the current
 * hierarchy has its route; only DISCOVER shows the badge, and only while [changed] is true
 * (see [FloorNavigationBarContent]).
 */
@Composable
fun RowScope.HomeItemsContent(
    destination: NavDestination?,
    list: List<RootScreen>,
    onNavigate: (RootScreen) -> Unit,
    changed: Boolean,
) {
    FloorNavigationBarContent(0, destination, list, onNavigate, changed)(this, currentComposer, 0)
}
