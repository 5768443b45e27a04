package navigation

interface Navigator {
    /**
     * Accepts only FragmentRoute, because the route must be able to build a fragment.
     */
    fun navigateTo(route: Route.FragmentRoute)

    /** Asks the user for a store review. */
    suspend fun requestReview()

    fun openUrl(url: String, useDefaultBrowser: Boolean)

    /** Opens [url] in a custom tab, or in the default browser when [useDefaultBrowser] is true. */
    fun openCustomTab(url: String, useDefaultBrowser: Boolean? = null) = openUrl(url, useDefaultBrowser ?: false)

    /**
     * Shares the given text; the MIME type defaults to "text/plain".
     */
    fun shareText(text: String, mimeType: String = "text/plain", subject: String? = null)
}
