package app.deeplink

import android.net.Uri
import navigation.LinkResolver
import navigation.Route

/**
 * Matches collection links of the following shapes
 *
 * /collection/{id}              - valid
 * /collection/{chain}/{id}      - valid when {chain} is one of [knownChains]
 * anything else                 - invalid
 */
class CollectionUriMatcher : LinkResolver {

    override fun canHandle(uri: Uri): Boolean {

        val isCollectionLink = uri.pathSegments.firstOrNull() == "collection" &&
            uri.pathSegments.lastOrNull().isNullOrBlank().not()

        // /collection/abc has two segments and matches. /collection/eth/abc has three and matches.
        // /collection/foo/abc is rejected.
        return when (uri.pathSegments.size) {
            2 -> isCollectionLink
            3 -> isCollectionLink && knownChains.contains(uri.pathSegments[1])
            else -> false
        }
    }

    override fun resolve(uri: Uri): Route? {
        if (!canHandle(uri)) return null

        var route: Route.FragmentRoute.CollectionRoute? = null
        if (uri.pathSegments[0] == "collection") {
            // The id is always the last segment, with or without a chain.
            route = uri.lastPathSegment?.let { Route.FragmentRoute.CollectionRoute(slug = it, contractAddress = null) }
        }

        return route
    }

    companion object {
        // Chains accepted as the middle path segment
        val knownChains = listOf(
            "opensea",
            "eth",
            "polygon",
        )
    }
}
