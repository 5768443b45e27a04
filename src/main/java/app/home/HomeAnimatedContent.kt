/*
 * Inside an animated scope, reads the current back stack entry from the navigator's controller and
 * shows HomeItems. It passes the tabs, a RootScreenNavigator for clicks, that entry's destination
 * and the badge flag from uiState.
 */
package app.home

import androidx.compose.runtime.State as h3_2
import androidx.compose.runtime.Composer as i_2
import app.home.FlowState as a_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.navigation.NavBackStackEntry

class HomeAnimatedContent(
    private val viewModel: HomeNavigator,
    flags: Int,
    private val uiState: h3_2<HomeUiState>,
) : (AnimatedVisibilityScope, i_2, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: i_2,
        unused: Int,
    ) {
        with(viewModel) {
            val onTabSelected = RootScreenNavigator(this)
            composer.e(956567488)
            composer.e(-120375203)
            val backStackEntry = a_2.g(navController.E, null, null, composer, 56, 2)
            composer.H()
            // With no back stack entry, currentFloor is null and HomeItems gets no destination.
            // uiState.value is read again on every invocation.
            val currentFloor = (backStackEntry.value as NavBackStackEntry?)?.z
            composer.H()
            HomeItems(
                tabs,
                onTabSelected,
                currentFloor,
                uiState.value.showDiscoverBadge,
                composer,
                520,
            )
        }
    }
}
