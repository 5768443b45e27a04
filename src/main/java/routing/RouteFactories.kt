package routing

import navigation.RouteFactory

/** The route factories of the app, keyed by the first path segment of their links. */
typealias RouteFactories = Map<String, @JvmSuppressWildcards RouteFactory>
