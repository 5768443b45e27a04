/*
 * Builds the welcome screen state from a navigation argument and injected sources. The
 * walletAddress argument is decoded into a WalletAddress, and uiState runs a flow fed by
 * UiStateCollector, shared as a StateFlow in the view model scope.
 */
package io.jallatra.onboarding

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.source.ContentSource
import w9.ViewModelDelegate
import app.notifications.permission.WalletAddress
import auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    argsFactory: ViewModelDelegate,
    attributionRepository: ContentSource,
    accountRepository: AuthRepository,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the saved state has no walletAddress, so
     * construction fails. Uri.decode undoes percent-encoding; for example, %20 becomes a space.
     */
    val walletAddress: WalletAddress = WalletAddress(
        Uri.decode(checkNotNull(savedStateHandle.get<String>("walletAddress"))),
    )

    /**
     * Holds Loading until the first emission. The upstream stops 5000 ms after the last collector
     * leaves, so a collector that returns within that time does not restart it.
     */
    internal val uiState = flow(
        UiStateCollector(
            attributionRepository,
            this,
            accountRepository,
        ),
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
        initialValue = UiState.Loading,
    )
}
