/*
 * Adds the claim-username screens to a navigation graph. It builds a nested graph whose start and
 * own screens come from ClaimUsernameNavGraph, adds the confirm, verify and Twitter callback
 * destinations, and puts a success destination beside the nested graph. Screens report back
 * through lambdas that navigate by route string, so each route written here must match the pattern
 * registered for it. The verify_username route takes three optional query arguments, filled either
 * from a successful Twitter sign-in or with error=true after a failure. onClaimed and onBack are
 * built once and shared by several screens.
 */
package account.navigation

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.UsernameSuccessAction
import app.navigation.VerifyUsernameNavOptions
import io.jallatra.account.ui.auth.TwitterAuth

/**
 * The claim-username flow that ClaimUsernameGraphAction opens: claim_username_graph, starting at
 * claim_username. A free name is confirmed (confirm_username); a reserved one is proved with
 * Twitter (verify_username, and back from the browser through twitter_auth). A claimed name ends
 * on username_success, outside the graph, which UsernameSuccessAction pops.
 */
fun NavGraphBuilder.claimUsernameGraph(navController: NavHostController) {
    // Built once and shared by the confirm and verify screens, so both finish a claim the same
    // way.
    val onClaimed = UsernameSuccessAction(navController)
    val onBack: () -> Unit = { navController.popBackStack() }
    navigation(startDestination = "claim_username", route = "claim_username_graph") {
        // onVerify navigates with no query, so token and profileUsername take their null defaults
        // and error is false.
        ClaimUsernameNavGraph(
            extraGraph = { builder ->
                builder.composable("confirm_username") { entry ->
                    UsernameContent(onConfirm = onClaimed, onCancel = onBack)(entry)
                }
                builder.composable(
                    route = "verify_username?token={token}&profileUsername={profileUsername}&error={error}",
                    arguments = listOf(
                        navArgument("token") { type = NavType.StringType; nullable = true; defaultValue = null },
                        navArgument("profileUsername") { type = NavType.StringType; nullable = true; defaultValue = null },
                        navArgument("error") { type = NavType.BoolType; defaultValue = false },
                    ),
                ) { entry ->
                    SendCodeContent(onSend = onClaimed, onResend = onBack)(entry)
                }
                builder.composable(
                    route = "twitter_auth?state={state}&code={code}",
                    deepLinks = listOf(navDeepLink { uriPattern = "app://www.app.example/twitter_auth?state={state}&code={code}" }),
                ) {
                    // The token fields pass through Uri.encode so characters such as & or = cannot
                    // split the query; a value a&b reaches the route as a%26b.
                    TwitterAuth(
                        onAuth = { token ->
                            navController.navigate(
                                "verify_username?token=${Uri.encode(token.accessToken)}" +
                                    "&profileUsername=${Uri.encode(token.profileUsername)}",
                                VerifyUsernameNavOptions,
                            )
                        },
                        onError = { navController.navigate("verify_username?error=true", VerifyUsernameNavOptions) },
                    )
                }
            },
            onClaimUsername = { navController.navigate("confirm_username") },
            onVerify = { navController.navigate("verify_username") },
            onDone = onBack,
        )(this)
    }
    // Added to the outer builder, so username_success is a sibling of claim_username_graph rather
    // than one of its destinations.
    composable("username_success") { entry ->
        VerificationContent(onVerified = onBack)(entry)
    }
}
