package app.navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/**
 * Links into the home tabs. They use the app's link host, as the collection content links do
 * (https://app.example/content/{contentSlug}), so https://app.example/portfolio opens the
 * portfolio destination.
 */
object DeepLinkRoutes {
    const val BASE_URL = "https://app.example"

    fun buildDeepLinks(path: String): List<NavDeepLink> = listOf(navDeepLink { uriPattern = BASE_URL + path })
}

/** The links of the destination at [path]; see [DeepLinkRoutes]. */
fun deepLinksFor(path: String): List<NavDeepLink> = DeepLinkRoutes.buildDeepLinks(path)
