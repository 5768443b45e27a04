/*
 * Mirrors the customer-support-chat feature flag into the state. observe collects the flag's flow,
 * and each emitted boolean goes through WalletBalancesStateUpdate, which sets showSupportChat. The
 * call suspends until the flag flow completes or the coroutine is cancelled.
 */
package io.jallatra.settings.ui

import app.floor.features.FeatureFlag
import kotlinx.coroutines.flow.FlowCollector

class SupportChatObserverJob(
    private val model: SettingsViewModel,
) {
    suspend fun observe() {
        val supportChatEnabled =
            model.featureFlags.observeFlag(FeatureFlag.CUSTOMER_SUPPORT_CHAT)

        supportChatEnabled.collect(SupportChatCollector(model))
    }

    private class SupportChatCollector(
        private val model: SettingsViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            model.updateState(WalletBalancesStateUpdate(value))
        }
    }
}
