/*
 * Opens a URL in a custom tab through the navigator, with false as the second argument.
 */
package app.collection.ui

import navigation.Navigator

internal class CustomTabOpener2(
    private val navigator: Navigator,
) : (String) -> Unit {
    override operator fun invoke(url: String) {
        navigator.openCustomTab(url, false)
    }
}
