package app.portfolio

object PortfolioRoutes {
    /**
     * Route of the portfolio screen, which is also opened by the /portfolio deep link.
     */
    const val ROUTE = "portfolio"
    // Route of the nested portfolio navigation graph.
    const val GRAPH_ROUTE = "portfolio_graph"
}
