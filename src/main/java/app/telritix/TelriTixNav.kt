package app.telritix

import android.net.Uri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.deepLinksFor
import io.jallatra.content.ui.TelriTixViewModel
import telritix.TelriTixScreen

/** Navigate to the partner article screen for [telriTixId]. */
fun NavController.navigateToTelriTix(telriTixId: String) {
    // Encoding keeps an id containing '/', '?' or spaces in one path segment, so it still matches
    // the {telriTixId} placeholder.
    val encodedId = Uri.encode(telriTixId)
    navigate("partner-article/$encodedId", null)
}

/** Register the partner article screen composable. */
fun NavGraphBuilder.registerArticleRoute(
    onBack: () -> Unit,
    openUrl: (String) -> Unit
) {
    // This route pattern must match the string built in navigateToTelriTix.
    composable(
        route = "partner-article/{telriTixId}",
        arguments = listOf(
            navArgument("telriTixId", TelriTixIdArgument)
        ),
        // The content link (https://app.example/content/{id}) opens the article from the app's start.
        deepLinks = deepLinksFor("/content/{telriTixId}")
    ) {
        val viewModel = hiltViewModel<TelriTixViewModel>()
        // All four link callbacks go to the same openUrl handler.
        TelriTixScreen(
            onBack = onBack,
            viewModel = viewModel,
            onAuthorClick = openUrl,
            onSourceClick = openUrl,
            onActionClick = openUrl,
            onBodyLinkClick = openUrl
        )
    }
}

/**
 * The partner article route for callers that pass the controller or the graph as an argument.
 */
object TelriTixNav {
    fun navigateToTelriTix(navController: NavController, telriTixId: String) =
        navController.navigateToTelriTix(telriTixId)

    fun registerArticleRoute(
        navGraphBuilder: NavGraphBuilder,
        popBackStack: () -> Unit,
        openCustomTab: (String) -> Unit,
    ) = navGraphBuilder.registerArticleRoute(popBackStack, openCustomTab)
}
