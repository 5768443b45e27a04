/*
 * Declares a check for whether a uri is handled and a mapping of it to an optional Route.
 */
package navigation

import android.net.Uri

interface LinkResolver {
    fun canHandle(uri: Uri): Boolean

    fun resolve(uri: Uri): Route?
}
