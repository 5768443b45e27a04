/*
 * A click action that first records the chat-support tap with analytics and then opens chat
 * support through the view model.
 */
package io.jallatra.settings.ui

import io.jallatra.analytics.track

internal data class ChatSupportClick(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.analytics.track("settingsTapChatSupport")
        viewModel.chatSupport.open()
    }
}
