/*
 * Hosts the home shell's screens. The composable reads the context and analytics from composition
 * locals and creates a permission requester. It passes them, with the controller and both
 * callbacks, to NavGraphBuilderAction, which builds the graph.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.NavGraphBuilderAction
import app.portfolio.PortfolioRoutes
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import io.jallatra.analytics.LocalAnalytics
import io.jallatra.permissions.ui.rememberPermissionRequester
import navigation.Route

/**
 * The NavHost of the home shell, starting on the Portfolio graph. Bottom-sheet destinations are
 * shown over it by [bottomSheetNavigator]. Fragment routes go to [eventHandler], links to
 * [onOpenUrl].
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun NavigationHost(
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    eventHandler: (Route) -> Unit,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These values are read here during composition because NavHost's graph builder is not
    // composable and cannot read composition locals itself.
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    val permissionState = rememberPermissionRequester()
    // The NavHost sits inside this layout so that sheet destinations from bottomSheetNavigator are
    // drawn over the host's content.
    ModalBottomSheetLayout(bottomSheetNavigator) {
        NavHost(
            navController = navController,
            startDestination = PortfolioRoutes.route,
            modifier = modifier,
            builder = NavGraphBuilderAction(onOpenUrl, eventHandler, navController, permissionState, analytics, context)
        )
    }
}
