/*
 * Resolves only URIs whose path is exactly one segment, "invites", to the invite center route; any
 * other path gives null.
 */
package app.invite

import android.net.Uri
import navigation.LinkResolver
import navigation.Route

class InviteDeepLinkMatcher : LinkResolver {
    override fun canHandle(uri: Uri): Boolean {
        return uri.pathSegments.size == 1 && uri.pathSegments[0] == "invites"
    }

    override fun resolve(uri: Uri): Route? {
        return if (canHandle(uri)) {
            Route.FragmentRoute.InviteCenterRoute
        } else {
            null
        }
    }
}
