/*
 * On a tap, records accountLogoutTap in analytics, then passes EnableInviteState to the view
 * model's update.
 */
package io.jallatra.settings.ui

import io.jallatra.analytics.track

class LogoutAction(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analytics.track("accountLogoutTap")
        receiver.update(EnableInviteState)
    }
}
