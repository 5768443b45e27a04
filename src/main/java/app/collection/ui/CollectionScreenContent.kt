/*
 * Renders the collection destination for a back-stack entry by calling CollectionRoute with
 * handlers built from the fragment, the NavController, the view model and the collection id. The
 * entry itself is never read. Four of the arguments are OpenCustomTabRef under different import
 * aliases, each wrapping the fragment's navigator.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import io.jallatra.collection.CollectionRoute
import app.collection.ui.OpenCustomTabRef as CustomTabLauncher
import app.collection.ui.OpenCustomTabRef as CustomTabOpener
import app.collection.ui.OpenCustomTabRef as CustomTabLinkHandler
import app.collection.ui.OpenCustomTabRef as NavigatorActionHandler
import app.collection.ui.OpenCustomTabRef
import io.jallatra.collection.CollectionViewModel

// Content of the collection destination
class CollectionScreenContent(
    private val navController: NavController,
    private val fragment: CollectionFragment,
    private val viewModel: CollectionViewModel,
    private val collectionId: String,
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * Every invocation constructs new handler objects, so CollectionRoute receives fresh instances
     * on each composition.
     */
    @Composable
    override operator fun invoke(entry: NavBackStackEntry) {
        // The arguments are positional and must follow the callee's parameter order.
        // CustomTabOpener2 and TelriTixNavigator share a function type, so a swap still
        // compiles.
        CollectionRoute(
            PopBackStackRef(fragment.parentFragmentManager),
            ArticleUrlLauncher(fragment),
            FragmentActionHandler(fragment),
            CustomTabLauncher(fragment.navigator),
            AssetEventHandler(
                fragment,
                collectionId
            ),
            EventHandler(
                fragment,
                collectionId
            ),
            CustomTabOpener(fragment.navigator),
            CustomTabLinkHandler(fragment.navigator),
            NavigatorActionHandler(fragment.navigator),
            OpenCustomTabRef(fragment.navigator),
            TelriTixNavigator(navController),
            CustomTabOpener2(fragment.navigator),
            viewModel
        )
    }
}
