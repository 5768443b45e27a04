/*
 * A navigation-graph contribution that adds no destinations.
 */
package app.portfolio

import androidx.navigation.NavGraphBuilder

object PortfolioEmptyNavAction : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
    }
}
