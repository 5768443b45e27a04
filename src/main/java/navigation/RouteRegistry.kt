/*
 * Exposes the injected RouteFactories unchanged as this RouteProvider's string-keyed factory map.
 */
package navigation

import routing.RouteFactories

class RouteRegistry(
    routeFactories: RouteFactories
) : RouteProvider {
    override val routeFactories: Map<String, RouteFactory> = routeFactories
}
