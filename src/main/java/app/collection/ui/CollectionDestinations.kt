package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import io.jallatra.collection.CollectionViewModel
import navigation.Navigator

/** The fragment's navigator, for the click handlers that look it up on each click. */
internal fun CollectionFragment.getNavigator(): Navigator = navigator

/** The "collection" destination: the collection screen, with the fragment's click handlers. */
@Composable
internal fun CollectionFragment.CollectionScreenInitial(
    navController: NavHostController,
    viewModel: CollectionViewModel,
    collectionSlug: String,
) {
    CollectionScreenAt(navController, viewModel, collectionSlug, "collection")
}

/**
 * The "sweep_screen/{walletAddress}" destination. The collection module has no sweep screen of its
 * own, so the route shows the collection screen; the wallet address is not used by it.
 */
@Composable
internal fun CollectionFragment.SweepScreenInitial(
    navController: NavHostController,
    viewModel: CollectionViewModel,
    collectionSlug: String,
    walletAddress: String,
) {
    CollectionScreenAt(navController, viewModel, collectionSlug, "sweep_screen/{walletAddress}")
}

/** The "cagecrawl" destination; like the sweep route it shows the collection screen. */
@Composable
internal fun CollectionFragment.CagecrawlViewInitial(
    navController: NavHostController,
    viewModel: CollectionViewModel,
    collectionSlug: String,
) {
    CollectionScreenAt(navController, viewModel, collectionSlug, "cagecrawl")
}

/**
 * The "details/{contentSlug}" destination (also reached by the content deep link): the collection
 * screen, whose feed holds the content item.
 */
@Composable
internal fun CollectionFragment.ContentDetailsInitial(
    navController: NavHostController,
    viewModel: CollectionViewModel,
    collectionSlug: String,
    contentSlug: String,
) {
    CollectionScreenAt(navController, viewModel, collectionSlug, "details/{contentSlug}")
}

/** The collection screen at the destination [route], with the fragment's click handlers. */
@Composable
private fun CollectionFragment.CollectionScreenAt(
    navController: NavHostController,
    viewModel: CollectionViewModel,
    collectionSlug: String,
    route: String,
) {
    CollectionScreenContent(navController, this, viewModel, collectionSlug)
        .invoke(navController.getBackStackEntry(route))
}
