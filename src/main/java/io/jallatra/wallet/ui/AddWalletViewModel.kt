/*
 * Holds the add-wallet form state and turns a save request into state changes and user messages.
 * When it is created, it asks the authentication use case once and stores the answer in the state.
 * addWallet runs the add use case. On success it sets hasAddedWallet. On failure it logs the
 * error, records it in Crashlytics and posts either a duplicate-wallet message or a generic error.
 * Message handling is delegated to eventChannel, except that dismissMessage is overridden so that
 * dismissing an input message also clears the input error.
 */
package io.jallatra.wallet.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.viewModelScope
import io.jallatra.R
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.StateViewModel
import app.messages.UiMessage
import app.wallet.usecase.AddNewWalletUseCase
import app.wallet.usecase.IsFloorAuthenticatedUseCase
import app.wallet.usecase.ResolveEnsFromAddressUseCase
import app.wallet.usecase.WalletHolder
import addwallet.SessionIds
import logging.LogTags
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import kotlinx.coroutines.launch
import androidx.activity.OnBackPressedDispatcher as s_2

class AddWalletViewModel(
    private val addressValidator: s_2,
    private val addWalletUseCase: AddNewWalletUseCase,
    private val authUseCase: IsFloorAuthenticatedUseCase,
    internal val walletSource: WalletHolder,
    internal val walletRepository: ResolveEnsFromAddressUseCase,
    internal val eventChannel: MessageStore,
) : StateViewModel<AddWalletViewModel.UiState>(UiState()),
    MessageHost by eventChannel {

    /**
     * The defaults describe a fresh form: no address, adding disabled, and no error or loading
     * shown.
     */
    data class UiState(
        val isAddWalletEnabled: Boolean = false,
        val address: String? = null,
        val isLoading: Boolean = false,
        val hasAddedWallet: Boolean = false,
        val isInputError: Boolean = false,
        val hasFloorAuthenticatedWallet: Boolean = false,
    )

    init {
        viewModelScope.launch {
            // Runs once per view model in viewModelScope; until it finishes,
            // hasFloorAuthenticatedWallet keeps its default of false.
            val hasAuthenticated = authUseCase.isFloorAuthenticated(null)
            updateState { copy(hasFloorAuthenticatedWallet = hasAuthenticated) }
        }
    }

    fun clear() {
        updateState {
            copy(
                isAddWalletEnabled = false,
                address = null,
            )
        }
    }

    /**
     * Overrides the delegated MessageHost method; the store still removes the message first, and
     * then this view model adjusts its own state.
     */
    override fun dismissMessage(messageId: Long) {
        eventChannel.dismissMessage(messageId)
        // Dismissing an input-related message also clears the input error.
        if (messageId == SessionIds.firstUuidBits || messageId == SessionIds.secondUuidBits) {
            updateState { copy(isInputError = false) }
        }
    }

    /**
     * Success and failure are checked separately, but a Result holds only one of them, so exactly
     * one branch runs.
     */
    suspend fun addWallet(isFloorAuth: Boolean?, wallet: String, address: String?) {
        val result = addWalletUseCase.addWallet(isFloorAuth, wallet, address)
        if (result.isSuccess) {
            logcat(LogPriority.DEBUG) { "Wallet added successfully :) $wallet" }
            // Setting this flag is what makes the dialog call its dismiss callback.
            updateState { copy(hasAddedWallet = true) }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            logcat(LogPriority.ERROR) { "Failed to add wallet: $wallet\n${error.asLog()}" }
            // The crash report is tagged with this class; the tag is reset afterwards.
            val crashLogger = FirebaseCrashlytics.getInstance()
            try {
                crashLogger.setCustomKey("tag", LogTags.tagOf(this))
                crashLogger.log("Failed to add wallet: $wallet")
                crashLogger.recordException(error)
            } finally {
                crashLogger.setCustomKey("tag", "")
            }
            // A SQLite constraint failure is shown as an already-added wallet. Its message uses
            // secondUuidBits, so dismissing it clears isInputError through dismissMessage.
            if (error is SQLiteConstraintException) {
                updateState { copy(isInputError = true) }
                eventChannel.showMessage(
                    UiMessage(
                        messageId = SessionIds.secondUuidBits,
                        textRes = R.string.add_wallet_already_added,
                    )
                )
            } else {
                // Other errors get a generic message with no input id, so dismissing it leaves
                // isInputError unchanged.
                eventChannel.showMessage(
                    UiMessage(
                        textRes = R.string.generic_error,
                    )
                )
            }
        }
    }

    /**
     * Adds [walletAddress], labelled with its ENS name when it has one.
     */
    internal suspend fun saveWallet(afUserId: Boolean?, walletAddress: String, ensName: String?) =
        addWallet(afUserId, walletAddress, ensName)
}
