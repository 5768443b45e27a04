/*
 * Adds two destinations to a navigation graph: the "collection" route, which draws
 * CollectionScreenContent, and the article route that TelriTixNav registers. Because the class
 * implements the graph-builder function type, an instance can be used anywhere such a lambda is
 * expected. The fragment supplies the navigator, whose openCustomTab backs the article route's
 * link opening.
 */
package app.collection.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.telritix.TelriTixNav
import io.jallatra.collection.CollectionViewModel
import navigation.Navigator

/**
 * Registers Compose Navigation destinations for the Collection module,
 * including partner article navigation.
 */
class CollectionNavHostBuilder(
    private val navController: NavHostController,
    private val services: CollectionFragment,
    private val viewModel: CollectionViewModel,
    private val collectionId: String,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraph: NavGraphBuilder) {
        // CollectionScreenContent returns a function, and the back stack entry is passed to it.
        navGraph.composable("collection") {
            CollectionScreenContent(
                fragment = services,
                navController = navController,
                viewModel = viewModel,
                collectionId = collectionId,
            )(it)
        }

        // The navigator is read once when the graph is built, and the openCustomTab lambda keeps
        // using it, always passing null as the second argument.
        val navigator: Navigator = services.navigator
        // Register partner article route
        TelriTixNav.registerArticleRoute(
            navGraphBuilder = navGraph,
            popBackStack = navController::popBackStack,
            openCustomTab = { url -> navigator.openCustomTab(url, null) },
        )
    }
}
