/*
 * Reacts only to ON_START: it passes the view model's analytics and the name "connectWalletView"
 * to f4_2.N0, then launches ScreenViewedAction in the view model's scope, but only when the login
 * state is Signed at that moment.
 */
package io.jallatra.onboarding

import app.core.MergedCalls as f4_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ConnectWalletScreenLifecycleObserver(
    private val viewModel: ConnectWalletViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            f4_2.N0(viewModel.analytics, "connectWalletView")

            // The state is read once per ON_START, so a state that becomes Signed later waits for
            // the next start.
            val connectionState = viewModel.loginState.value
            if (connectionState is ConnectWalletViewModel.WalletState.Signed) {
                viewModel.viewModelScope.launch {
                    ScreenViewedAction(
                        viewModel,
                        connectionState,
                    ).invoke()
                }
            }
        }
    }
}
