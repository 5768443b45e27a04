/*
 * Registers the portfolio screen in a navigation graph: invoking it adds a composable destination
 * at PortfolioRoutes.ROUTE, also reachable through deep links built for "/portfolio", then lets
 * extraGraph add more destinations to the same builder. The screen gets a Hilt view model and the
 * constructor's callbacks as its navigation actions.
 */
package app.portfolio

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.market.Collection as Collection2
import app.navigation.DeepLinkRoutes
import io.jallatra.portfolio.PortfolioScreen
import io.jallatra.portfolio.PortfolioViewModel

class PortfolioNavGraph(private val extraGraph: (NavGraphBuilder) -> Unit, private val onSearch: () -> Unit, private val onSettings: () -> Unit, private val onBalance: () -> Unit, private val onInviteCenter: () -> Unit, private val onItemSelected: (Collection2) -> Unit, private val onNotifications: () -> Unit, private val onUpOnlyIntro: () -> Unit) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(PortfolioRoutes.ROUTE, deepLinks = DeepLinkRoutes.buildDeepLinks("/portfolio")) {
            // hiltViewModel() scopes the view model to this back-stack entry, so it survives
            // recomposition.
            val viewModel: PortfolioViewModel = hiltViewModel()
            PortfolioScreen(navigateToSearch = onSearch, navigateToSettings = onSettings, navigateToBalance = onBalance, navigateToInviteCenter = onInviteCenter, navigateToCollection = onItemSelected, navigateToNotifications = onNotifications, navigateToUpOnlyIntro = onUpOnlyIntro, viewModel = viewModel)
        }
        // Runs after the portfolio destination is added; passing PortfolioEmptyNavAction here adds
        // nothing.
        extraGraph(navGraphBuilder)
    }
}
