/*
 * Route strings for the discover screen and for its enclosing graph.
 */
package discover2

public object DiscoverRoutes {
    public const val route: String = "discover"
    public const val graphRoute: String = "discover_graph"
}
