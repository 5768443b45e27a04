/*
 * Fills a NavGraphBuilder with the app's destinations. These are nested graphs for portfolio,
 * activity, discover, settings and notifications, plus an intro bottom sheet, a partner article
 * route and a notifications permission route. Each invoke creates fresh callback objects and hands
 * them to the graph builders. Callbacks built from onWalletNavigate turn a user action into a
 * Route for the outer handler, while callbacks built from navController move inside this NavHost,
 * so the literal route strings here must match the ones the action classes navigate to.
 * permissionState feeds both notifications actions, analytics feeds only the settings graph, and
 * context feeds only the permission route.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navigation as nestedNavigation
import app.activity.ui.ActivityContent
import app.activity.ui.ActivityRoute
import io.jallatra.analytics.AnalyticsTracker as Analytics
import app.telritix.TelriTixNav
import discover2.EmptyNavGraphBuilder as DefaultDiscoverNestedGraphs
import discover2.DiscoverNavGraph
import discover2.DiscoverRoutes
import app.navigation.NotificationsGraphBuilder
import app.notifications.ScreenContextArgument
import app.notifications.addPermissionRoute
import app.portfolio.DefaultPortfolioNestedGraphs
import app.portfolio.PortfolioGraphBuilder
import app.portfolio.PortfolioRoutes
import app.navigation.SettingsGraphBuilder
import app.settings.screen.SettingsRoutes
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import io.jallatra.permissions.ui.PermissionRequester
import navigation.Route

/**
 * Builds the app's navigation graph
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class NavGraphBuilderAction(
    private val onOpenUrl: (String) -> Unit,
    private val onWalletNavigate: (Route) -> Unit,
    private val navController: NavHostController,
    private val permissionState: PermissionRequester,
    private val analytics: Analytics,
    private val context: Context
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Portfolio callbacks: navigateToWalletAction sends BalanceRoute, navigateToProfileAction
        // sends InviteCenterRoute, navigateToCollectionAction sends a CollectionRoute, and
        // upOnlyIntroAction opens the bottom sheet registered below.
        val portfolioOpenRouteAction = PortfolioOpenRouteAction(onWalletNavigate)
        val portfolioNavControllerAction = PortfolioNavControllerAction(navController)
        val navigateToWalletAction = NavigateToWalletAction(onWalletNavigate)
        val navigateToProfileAction = NavigateToProfileAction(onWalletNavigate)
        val navigateToCollectionAction = NavigateToCollectionAction(onWalletNavigate)
        val notificationsPermissionAction = NotificationsPermissionAction(permissionState, navController)
        val upOnlyIntroAction = UpOnlyIntroAction(navController)
        // The portfolio graph starts at PortfolioRoutes.startRoute and is reachable as
        // PortfolioRoutes.route. Its builder takes the nested-graph defaults and seven callbacks
        // by position, so any change to PortfolioGraphBuilder's parameter order needs a matching
        // edit here.
        navGraphBuilder.navigation(
            PortfolioRoutes.startRoute,
            PortfolioRoutes.route,
            builder = PortfolioGraphBuilder(
                DefaultPortfolioNestedGraphs,
                portfolioOpenRouteAction,
                portfolioNavControllerAction,
                navigateToWalletAction,
                navigateToProfileAction,
                navigateToCollectionAction,
                notificationsPermissionAction,
                upOnlyIntroAction
            )
        )
        // This route string must equal the one UpOnlyIntroAction navigates to. Dismissing the
        // sheet pops it through BottomSheetContent.
        navGraphBuilder.bottomSheet("up_only_intro") {
            BottomSheetContent(navController)
        }
        val openHelpCenterAction = OpenHelpCenterAction(navController)
        val navigateToActivityEventAction = NavigateToActivityEventAction(onWalletNavigate)
        // The activity graph's only destination uses the same route as the graph's start
        // destination, and activityGraphRoute is the graph's own route.
        navGraphBuilder.nestedNavigation(ActivityRoute.route, activityGraphRoute) {
            composable(ActivityRoute.route, deepLinks = deepLinksFor("/activity")) {
                // ActivityContent is constructed with its three callbacks and then invoked with
                // the back stack entry.
                ActivityContent(
                    openHelpCenterAction,
                    onOpenUrl,
                    navigateToActivityEventAction
                )(it)
            }
        }
        val navigateToSlugAction = NavigateToSlugAction(onWalletNavigate)
        val navigateToTitledContentAction = NavigateToTitledContentAction(onWalletNavigate)
        val navigateToAccountAction = NavigateToAccountAction(onWalletNavigate)
        val openArticleAction = OpenArticleAction(navController)
        // Discover graph: a slug becomes a CollectionRoute with no contract address, titled
        // content becomes a DiscoverMoreRoute, and the account action sends SearchRoute.
        navGraphBuilder.navigation(
            DiscoverRoutes.route,
            DiscoverRoutes.graphRoute,
            builder = DiscoverNavGraph(
                DefaultDiscoverNestedGraphs,
                navigateToSlugAction,
                navigateToTitledContentAction,
                onOpenUrl,
                openArticleAction,
                navigateToAccountAction
            )
        )
        // The partner article route sits on the outer graph and closes through a back-stack pop.
        // openArticleAction, which the discover graph receives above, navigates through the same
        // helper object.
        TelriTixNav.registerArticleRoute(navGraphBuilder, PopBackStackAction(navController), onOpenUrl)
        val claimUsernameGraphAction = ClaimUsernameGraphAction(navController)
        val navigateToHomeAction = NavigateToHomeAction(onWalletNavigate)
        val navigateToFeedAction = NavigateToFeedAction(onWalletNavigate)
        val notificationsSettingsAction = NotificationsSettingsAction(permissionState, navController)
        val settingsOpenRouteAction = SettingsOpenRouteAction(onWalletNavigate)
        val settingsOpenSecondaryRouteAction = SettingsOpenSecondaryRouteAction(onWalletNavigate)
        val settingsNavControllerAction = SettingsNavControllerAction(navController)
        val settingsAnalyticsAction = SettingsAnalyticsAction(navController, analytics)
        // Settings graph: claimUsernameGraphAction opens the claim username graph,
        // navigateToHomeAction sends AddWalletRoute, navigateToFeedAction sends InviteCenterRoute,
        // and notificationsSettingsAction opens notifications with the settings context once
        // permission is granted.
        navGraphBuilder.navigation(
            SettingsRoutes.startRoute,
            SettingsRoutes.route,
            builder = SettingsGraphBuilder(
                settingsAnalyticsAction,
                claimUsernameGraphAction,
                settingsNavControllerAction,
                navigateToHomeAction,
                navigateToFeedAction,
                notificationsSettingsAction,
                onOpenUrl,
                settingsOpenRouteAction,
                settingsOpenSecondaryRouteAction
            )
        )
        val notificationsOpenItemAction = NotificationsOpenItemAction(navController)
        val notificationsOpenDetailsAction = NotificationsOpenDetailsAction(navController)
        val notificationsOpenSettingsAction = NotificationsOpenSettingsAction(navController)
        val notificationsDismissAction = NotificationsDismissAction(navController)
        // The graph route carries a screenContext query argument, typed by ScreenContextArgument.
        // The two notifications actions fill it with portfolio or settings.
        navGraphBuilder.navigation(
            "notifications",
            "notifications_graph?screenContext={screenContext}",
            arguments = listOf(navArgument("screenContext", ScreenContextArgument)),
            builder = NotificationsGraphBuilder(
                notificationsDismissAction,
                notificationsOpenItemAction,
                notificationsOpenDetailsAction,
                notificationsOpenSettingsAction
            )
        )
        // The permission route passes context to the settings callback and navController to the
        // acceptance callback.
        navGraphBuilder.addPermissionRoute(
            route = "notifications-permission",
            navigateToSettings = OpenAppSettingsAction(context),
            onAccepted = PermissionGrantedAction(navController)
        )
    }
}
