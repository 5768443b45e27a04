package navigation

interface Navigator {
    /**
     * Accepts only FragmentRoute, because the route must be able to build a fragment.
     */
    fun navigateTo(route: Route.FragmentRoute)

    suspend fun awaitResult()

    fun openUrl(url: String, inApp: Boolean)

    /**
     * Shares the given text; the MIME type defaults to "text/plain".
     */
    fun shareText(text: String, mimeType: String = "text/plain", subject: String? = null)
}
