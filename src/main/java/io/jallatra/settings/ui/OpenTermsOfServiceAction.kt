/*
 * A click handler that sends a fixed terms-of-service route to onNavigate.
 */
package io.jallatra.settings.ui

class OpenTermsOfServiceAction(
    private val onNavigate: (route: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate.invoke("https://www.company.example/terms/")
    }
}
