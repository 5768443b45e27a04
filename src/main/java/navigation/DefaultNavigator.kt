/*
 * Every Navigator call on this class returns without effect, so routes, URLs, shares and review
 * requests are ignored.
 */
package navigation

class DefaultNavigator : Navigator {

    override fun navigateTo(route: Route.FragmentRoute) {

    }

    override fun openUrl(url: String, useDefaultBrowser: Boolean) {

    }

    override fun shareText(text: String, mimeType: String, subject: String?) {

    }

    override suspend fun requestReview() {
    }
}
