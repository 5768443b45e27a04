package app.collection.ui

import navigation.Navigator

// Bound reference to the navigator's openCustomTab
internal class OpenCustomTabRef(private val navigator: Navigator) : (String) -> Unit {
    /**
     * The second argument is always false, for every URL.
     */
    override fun invoke(url: String) { navigator.openCustomTab(url, false) }
}
