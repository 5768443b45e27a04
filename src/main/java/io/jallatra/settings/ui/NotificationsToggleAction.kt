/*
 * Adapts a no-argument callback into a checkbox change handler that ignores the new checked value.
 */
package io.jallatra.settings.ui

internal data class NotificationsToggleAction(
    private val onToggled: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) = onToggled.invoke()
}
