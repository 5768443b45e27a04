/*
 * Hosts the collection feature as a Compose UI inside a fragment. The collection slug is read once
 * from the fragment arguments and handed, with one shared view model, to every destination of a
 * small navigation graph. The graph starts at the collection screen and also offers a sweep screen
 * keyed by wallet address, a cagecrawl view, and a content details screen that a deep link can
 * also open. The companion factory builds the fragment with the arguments that onCreateView
 * requires.
 */
package app.collection.ui

import base.EntryPointFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import dagger.hilt.android.AndroidEntryPoint
import io.jallatra.collection.CollectionViewModel
import javax.inject.Inject
import navigation.Navigator
import ui.theme.AppTheme

@AndroidEntryPoint
class CollectionFragment : EntryPointFragment() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Fails fast if the fragment was built without a slug, for example directly rather than
        // through create.
        val collectionSlug =
            requireArguments().getString("collection-slug")
                ?: throw IllegalStateException("Required value was null.")

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.applyTheme(dynamicColor = false) {
                    val navController = rememberNavController()
                    // Obtained outside the NavHost, so every destination receives the same view
                    // model instance rather than one per back stack entry.
                    val viewModel = hiltViewModel<CollectionViewModel>()
                    NavHost(navController, "collection") {
                        composable("collection") {
                            CollectionScreenInitial(
                                navController,
                                viewModel,
                                collectionSlug
                            )
                        }
                        // The wallet address travels as a path segment, so navigating to
                        // sweep_screen/abc delivers abc as walletAddress.
                        composable("sweep_screen/{walletAddress}",
                            arguments = listOf(navArgument("walletAddress") { type = NavType.StringType })
                        ) {
                            SweepScreenInitial(
                                navController,
                                viewModel,
                                collectionSlug,
                                walletAddress = it.arguments!!.getString("walletAddress")!!
                            )
                        }
                        composable("cagecrawl") {
                            CagecrawlViewInitial(navController, viewModel, collectionSlug)
                        }
                        // Reachable both by the in-app route and by an external URI that matches
                        // the deep link pattern, whose last path segment becomes contentSlug.
                        composable("details/{contentSlug}",
                            arguments = listOf(navArgument("contentSlug") { type = NavType.StringType }),
                            deepLinks = listOf(navDeepLink {
                                uriPattern =
                                    "https://app.example/content/{contentSlug}"
                            })
                        ) {
                            ContentDetailsInitial(
                                navController,
                                viewModel,
                                collectionSlug,
                                it.arguments!!.getString("contentSlug")!!
                            )
                        }
                    }
                }
            }
        }
    }


    companion object {
        /** The collection screen; its arguments become the view model's saved state. */
        fun create(collectionSlug: String, contractAddress: String?): CollectionFragment =
            CollectionFragment().apply {
                // The slug key must match the one onCreateView reads. A null contract address is
                // still stored under its key.
                arguments = bundleOf(
                    "collection-slug" to collectionSlug,
                    "collection-contract-address" to contractAddress,
                )
            }
    }
}
