/*
 * Holds the verify-wallet form state. setAddress stores the typed input and sets the enabled flag
 * from EthAddress.isValid, verifyAddress launches VerifyWalletCoroutine in the view model scope,
 * and clear resets the input. Messages are delegated to the injected MessageStore. Dismissing the
 * message whose id equals SessionIds.sessionSeed also clears the input error flag.
 */
package io.jallatra.onboarding

import androidx.activity.OnBackPressedDispatcher as s_2
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.StateViewModel
import app.messages.UiMessage
import app.onboarding.SessionIds
import app.wallet.usecase.ResolveEnsFromAddressUseCase
import app.wallet.usecase.WalletHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import io.jallatra.analytics.AnalyticsTracker
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import io.jallatra.wallet.EthAddress
import kotlinx.coroutines.launch
import user.usecase.LoginWithWalletUseCase

@HiltViewModel
class VerifyWalletViewModel @Inject constructor(
    private val backDispatcher: s_2,
    val verificationRepository: WalletHolder,
    val walletStore: ResolveEnsFromAddressUseCase,
    val walletRepository: LoginWithWalletUseCase,
    val analytics: AnalyticsTracker,
    private val stateHolder2: MessageStore,
) : StateViewModel<VerifyWalletViewModel.UiState>(
    initialState = UiState(),
), MessageHost {
    /**
     * This is a getter, so each read goes through to the store and returns its current messages
     * rather than a copy taken at construction.
     */
    override val messageState get() = stateHolder2.messageState

    override fun showMessage(message: UiMessage) =
        stateHolder2.showMessage(message)


    /**
     * Takes the typed [address]; verify is enabled once it reads as an address or ENS name.
     */
    fun setAddress(address: String) {
        // Every edit clears the input error, so an error flag lasts only until the next change to
        // the text.
        updateState {
            copy(
                address = address,
                isVerifyWalletEnabled = EthAddress.isValid(address),
                isInputError = false,
            )
        }
    }

    /**
     * Checks [address] (an address or ENS name) and logs the wallet in; see VerifyWalletCoroutine.
     */
    fun verifyAddress(address: String?) {
        // A null address launches nothing and leaves the state unchanged.
        if (address == null) return
        // The coroutine receives both the EthAddress built from the text and the raw text itself.
        viewModelScope.launch(block = VerifyWalletCoroutine(this, EthAddress(address), address))
    }

    /**
     * Leaves isInputError, isLoading, verifiedWalletAddress and walletError as they are.
     */
    fun clear() {
        updateState {
            copy(
                isVerifyWalletEnabled = false,
                address = null,
            )
        }
    }

    data class UiState(
        val isVerifyWalletEnabled: Boolean = false,
        val address: String? = null,
        val isInputError: Boolean = false,
        val isLoading: Boolean = false,
        val verifiedWalletAddress: String? = null,
        val walletError: String? = null,
    )

    override fun dismissMessage(messageId: Long) {
        stateHolder2.dismissMessage(messageId)
        if (messageId == SessionIds.sessionSeed) {
            updateState { copy(isInputError = false) }
        }
    }
}
