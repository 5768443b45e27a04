package navigation

import android.net.Uri

/**
 * Turns deep links into routes: each factory is registered under the first path segment of the
 * links it handles.
 */
interface RouteProvider {
    val routeFactories: Map<String, RouteFactory>

    /** The route [uri] leads to, or null when no factory handles it. */
    fun resolveRoute(uri: Uri): Route? =
        routeFactories[uri.pathSegments.firstOrNull()]
            ?.takeIf { it.canHandle(uri) }
            ?.resolve(uri)
}

/** A route factory resolves the links of one kind (see [LinkResolver]). */
typealias RouteFactory = LinkResolver
