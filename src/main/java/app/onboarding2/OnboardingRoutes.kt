package app.onboarding2

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import navigation.Route

/**
 * The routes of the onboarding graph. Screens that take a wallet carry it as one URI-encoded path
 * segment after the route's path.
 */
object ConnectWalletRoutes {
    val connectWalletRoute = Route.StaticRoute.ConnectWalletRoute.path
}

object VerifyWalletRoutes {
    val verifyWalletRoute = Route.StaticRoute.VerifyWalletRoute.path
}

object JoinedWaitlistRoutes {
    val joinedWaitlistRoute = Route.StaticRoute.JoinedWaitlistRoute.path
}

/** Followed by the wallet: `join-waitlist/{waitlistWallet}`. */
val joinWaitlistRoute = Route.StaticRoute.JoinWaitlistRoute.path

object WelcomeRoutes {
    val route = Route.StaticRoute.WelcomeRoute.path

    /** The welcome screen's destination; its view model reads the walletAddress argument. */
    val welcomeRoute = "$route/{walletAddress}"

    fun navigateToWelcome(navController: NavController, wallet: String, navOptions: NavOptions? = null) {
        navController.navigate("$route/${Uri.encode(wallet)}", navOptions)
    }
}
