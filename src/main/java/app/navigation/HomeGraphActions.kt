package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import io.jallatra.authentication.ui.AuthenticationMode
import account.navigation.AuthenticationCreateContent
import account.navigation.claimUsernameGraph
import app.settings.screen.SettingsRoutes
import auth.service.AuthServiceHolder
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.LocalAnalytics
import navigation.Route

/** The route of the nested graph that holds the Activity tab. */
const val activityGraphRoute = "activity_graph"

/** Portfolio search icon: opens collection search. */
class PortfolioOpenRouteAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(Route.FragmentRoute.SearchRoute)
}

/** Portfolio settings icon: switches to the settings graph of the Profile tab. */
class PortfolioNavControllerAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = SettingsRoutes.route)
    }
}

/** Settings "Dev options". */
class SettingsOpenRouteAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(Route.FragmentRoute.DevOptionsRoute)
}

/** After logout the app goes back to onboarding, which replaces the home screen. */
class SettingsOpenSecondaryRouteAction(private val onNavigate: (Route) -> Unit) : () -> Unit {
    override fun invoke() = onNavigate(Route.FragmentRoute.Onboarding())
}

/** Settings "create account" (email sign-in). */
class SettingsNavControllerAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "create-account")
    }
}

/** Notifications: the owned-collection price and listing alerts. */
class NotificationsOpenItemAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "owned_collection_alerts")
    }
}

/** Notifications: the wallet activity alerts. */
class NotificationsOpenDetailsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "wallet_alerts")
    }
}

/** Owned-collection alerts: configure the collections of one wallet. */
class NotificationsOpenSettingsAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(walletAddress: String) {
        navController.navigate(route = "collection_price_alerts/" + Uri.encode(walletAddress))
    }
}

/** Back from a notifications screen. */
class NotificationsDismissAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** Opens the system notification settings of the app, where a denied permission can be granted. */
class OpenAppSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Once the permission is granted the prompt is done, so it leaves the back stack. */
class PermissionGrantedAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/**
 * The destinations the settings screen opens inside the home NavHost: the claim-username flow
 * (ClaimUsernameGraphAction) and account creation (SettingsNavControllerAction), both reporting
 * to [analytics]. Account creation signs in through the auth service HomeFragment provides, and
 * goes back to settings once signed in or closed.
 */
class SettingsAnalyticsAction(
    private val navController: NavHostController,
    private val analytics: AnalyticsTracker,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.claimUsernameGraph(navController)
        builder.composable(
            "create-account?authenticationMode={authenticationMode}",
            arguments = listOf(navArgument("authenticationMode") { defaultValue = AuthenticationMode.CREATE_ACCOUNT.name }),
        ) { entry ->
            val back: () -> Unit = { navController.popBackStack() }
            CompositionLocalProvider(LocalAnalytics provides analytics) {
                AuthenticationCreateContent(back, AuthServiceHolder.authService.current, back)(entry)
            }
        }
    }
}
