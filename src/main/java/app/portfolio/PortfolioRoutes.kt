package app.portfolio

object PortfolioRoutes {
    /**
     * Route of the portfolio screen, which is also opened by the /portfolio deep link.
     */
    const val ROUTE = "portfolio"
    // Route of the nested portfolio navigation graph.
    const val GRAPH_ROUTE = "portfolio_graph"

    /** The nested graph the Portfolio tab opens. */
    const val route = GRAPH_ROUTE

    /** The first screen of that graph. */
    const val startRoute = ROUTE
}
