/*
 * Adds the discover screen as a navigation destination, reachable by its route and by the deep
 * links built for "/discover". It then lets a caller-supplied builder add further destinations to
 * the same graph. The screen receives the caller's navigation callbacks and a view model from
 * Hilt.
 */
package discover2

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.DeepLinkRoutes
import io.jallatra.discover.DiscoverScreen
import io.jallatra.discover.DiscoverViewModel

public class DiscoverNavGraph public constructor(
    private val extraGraph: (NavGraphBuilder) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val onSelect: (String, String) -> Unit,
    private val onOpenWallet: (String) -> Unit,
    private val onOpenNft: (String) -> Unit,
    private val onBack: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            route = DiscoverRoutes.route,
            deepLinks = DeepLinkRoutes.buildDeepLinks("/discover"),
        ) {
            // Inside a composable destination, hiltViewModel scopes the view model to this
            // back-stack entry, so it lasts across recompositions.
            val viewModel = hiltViewModel<DiscoverViewModel>()
            DiscoverScreen(onNavigate, onSelect, onOpenWallet, onOpenWallet, onOpenWallet, onOpenWallet, onOpenWallet, onOpenNft, onBack, viewModel)
        }
        extraGraph(builder)
    }
}
