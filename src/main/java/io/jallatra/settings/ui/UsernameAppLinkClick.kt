/*
 * A click action that passes the same fixed link to onLinkClick on every call.
 */
package io.jallatra.settings.ui

internal data class UsernameAppLinkClick(
    private val onLinkClick: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onLinkClick.invoke("https://links.example/username-app")
    }
}
