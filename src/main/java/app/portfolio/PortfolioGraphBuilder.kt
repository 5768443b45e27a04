package app.portfolio

import androidx.navigation.NavGraphBuilder

/** The builder of the Portfolio tab's graph. */
typealias PortfolioGraphBuilder = PortfolioNavGraph

/** The Portfolio graph has no destinations besides the portfolio screen. */
object DefaultPortfolioNestedGraphs : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
    }
}
