/*
 * A click handler that sends a fixed privacy-policy route to onNavigate.
 */
package io.jallatra.settings.ui

class OpenPrivacyPolicyAction(
    private val onNavigate: (route: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate.invoke("https://www.company.example/privacy/")
    }
}
