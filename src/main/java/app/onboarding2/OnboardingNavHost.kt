package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.notifications.addPermissionRoute
import app.onboarding.OnboardingScreen
import auth.service.AuthServiceHolder
import authentication.AuthenticationScreenContent
import io.jallatra.authentication.ui.AuthenticationMode
import io.jallatra.onboarding.ConnectWalletScreen
import io.jallatra.onboarding.VerifyWalletScreen
import io.jallatra.onboarding.WelcomeScreen
import io.jallatra.onboarding.waitlist.JoinWaitlistScreen
import io.jallatra.onboarding.waitlist.JoinedWaitlistScreen
import io.jallatra.permissions.ui.rememberPermissionRequester
import navigation.Navigator
import notifications.NOTIFICATIONS_PERMISSION_ROUTE
import navigation.Route

/** The email sign-in; its argument is an AuthenticationMode name. */
private val signInRoute = Route.StaticRoute.OnboardingLoginRoute.path

/** The sign-in destination: the sign-in route and its authenticationMode argument. */
private val signInDestination = "$signInRoute/{authenticationMode}"

/** The landing screen, the graph's start. */
private val onboardingRoute = Route.FragmentRoute.Onboarding().path

/**
 * The logged-out graph: the landing, connecting or entering a wallet, the login error, the
 * waitlist, the email sign-in, and the welcome that leads Home. [onContactUs] opens
 * the support chat, [onFloorTwitter] the project's Twitter account, [onOpenSettings] the app's
 * system settings (where a notification permission denied for good can still be granted).
 */
@Composable
fun OnboardingNavHost(
    navigator: Navigator,
    showSignIn: Boolean,
    showContactSupport: Boolean,
    onContactUs: () -> Unit,
    onFloorTwitter: () -> Unit,
    onOpenSettings: () -> Unit,
    navController: NavHostController = rememberNavController(),
) {
    NavHost(navController = navController, startDestination = onboardingRoute) {
        composable(onboardingRoute) {
            OnboardingScreen(
                onGetStarted = { navController.navigate(ConnectWalletRoutes.connectWalletRoute) },
                onSignIn = { navController.navigate("$signInRoute/${AuthenticationMode.LOGIN.name}") },
                onOpenUrl = { navigator.openUrl(it, false) },
                showSignIn = showSignIn,
            )
        }
        composable(ConnectWalletRoutes.connectWalletRoute) {
            ConnectWalletScreen(
                onBack = { navController.popBackStack() },
                onManualAddress = VerifyWalletNavigationRef(navController),
                onVerified = WalletAddressNavigation(navController, ConnectWalletRoutes.connectWalletRoute),
                onError = LoginErrorWalletAction(navController),
                viewModel = hiltViewModel(),
                lifecycleOwner = LocalLifecycleOwner.current,
            )
        }
        composable(VerifyWalletRoutes.verifyWalletRoute) {
            VerifyWalletScreen(
                onBack = { navController.popBackStack() },
                onVerified = WalletAddressNavigationRetry(navController, ConnectWalletRoutes.connectWalletRoute),
                onError = LoginErrorNavigationRef(navController),
                viewModel = hiltViewModel(),
            )
        }
        composable("${LoginErrorNavigation.route}/{loginErrorWallet}") { entry ->
            LoginErrorComposable(
                backStackEntry = entry,
                onBack = { navController.popBackStack() },
                contactUs = onContactUs,
                canRetry = showContactSupport,
                onCreateAccount = { navController.navigate("$signInRoute/${AuthenticationMode.LOGIN.name}") },
                onJoinWaitlist = JoinWaitlistNavigationRef(navController),
            )
        }
        composable("$joinWaitlistRoute/{waitlistWallet}") {
            val permission = rememberPermissionRequester()
            JoinWaitlistScreen(
                onClose = { navController.popBackStack() },
                onJoinedWaitlist = NotificationPermissionAction(permission, navController),
                viewModel = hiltViewModel(),
                lifecycleOwner = LocalLifecycleOwner.current,
            )
        }
        // The prompt that NotificationPermissionAction opens before the joined screen.
        addPermissionRoute("waitlist-notifications-permission/{res}", onOpenSettings) {
            navController.navigate(JoinedWaitlistRoutes.joinedWaitlistRoute)
        }
        composable(JoinedWaitlistRoutes.joinedWaitlistRoute) {
            JoinedWaitlistScreen(
                onClose = { navController.popBackStack(onboardingRoute, false) },
                onFloorTwitter = onFloorTwitter,
                lifecycleOwner = LocalLifecycleOwner.current,
            )
        }
        // The email sign-in (AuthenticationScreenContent, with the service the screen's host provides,
        // AuthServiceHolder). An account that brings wallets is asked for the notification
        // permission (RequestPermissionThenNavigate), then goes Home; one without any connects a
        // wallet (NavigateToLoginErrorAction).
        composable(signInDestination) { entry ->
            val permission = rememberPermissionRequester()
            AuthenticationScreenContent(
                onSubmit = { navController.popBackStack() },
                onCreateAccount = RequestPermissionThenNavigate(permission, navigator, navController, signInDestination),
                onSkip = NavigateToLoginErrorAction(navController, signInDestination),
                authRepository = AuthServiceHolder.authService.current,
            )(entry)
        }
        addPermissionRoute(NOTIFICATIONS_PERMISSION_ROUTE, onOpenSettings) {
            navigator.navigateTo(Route.FragmentRoute.Home())
        }
        composable(WelcomeRoutes.welcomeRoute) {
            WelcomeScreen(
                onContinue = { navigator.navigateTo(Route.FragmentRoute.Home()) },
                viewModel = hiltViewModel(),
            )
        }
    }
}
