/*
 * Carries out one add-wallet attempt against the view model. It switches the state to loading and
 * then derives the wallet address and ENS name. An entry matching the ENS pattern is resolved to
 * an address by the repository, and any other entry is taken as the address and looked up for a
 * name. A resolved address is saved as a wallet. A null address or any exception is logged,
 * recorded in Crashlytics and reported to the user, and the state leaves loading at the end.
 */
package io.jallatra.wallet.ui

import logging.LogTags
import addwallet.SessionIds
import app.messages.UiMessage
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.jallatra.R
import io.jallatra.wallet.EthAddress
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal class AddWalletCoroutine(
    val viewModel: AddWalletViewModel,
    val addWalletEnsName: EthAddress,
    val address: String?
    ) {


    suspend fun run(scope: CoroutineScope) {
        // Loading also sets isAddWalletEnabled to false, which the screen shows as a loading
        // button.
        viewModel.updateState(SetLoadingState)
        try {
            /*
                Wallet address can either be an ENS name or an address
             */
            val walletAddress: String?
            val ensName: String?
            if (addWalletEnsName.ensPattern.matches(addWalletEnsName.address)) {
                // ENS Name
                walletAddress =
                    viewModel.walletSource
                        .walletRepository
                        .resolveAddressCoroutine(addWalletEnsName.address)

                ensName = addWalletEnsName.address
            } else {
                // Plain address
                walletAddress = addWalletEnsName.address
                // The looked-up name may be null, and the wallet is then saved with a null
                // ensName.
                ensName = viewModel.walletRepository.resolveEnsFromAddress(
                    walletAddress = walletAddress, false)
            }

            if (walletAddress != null) {
                viewModel.saveWallet(
                    afUserId = null,
                    walletAddress = walletAddress,
                    ensName = ensName
                )
            } else {
                val error = IllegalStateException("ENS resolution error!")
                scope.logcat(LogPriority.ERROR) {
                    "Resolved ENS address was null: $address\n${error.asLog()}"
                }
                val crashlytics = Firebase.crashlytics
                try {
                    // The tag is set only for this report and is reset in finally, even if a
                    // Crashlytics call throws.
                    crashlytics.setCustomKey("tag", LogTags.tagOf(scope))
                    crashlytics.log("Resolved ENS address was null: $address")
                    crashlytics.recordException(error)
                } finally {
                    crashlytics.setCustomKey("tag", "")
                }
                // Only this path marks the input as an error; the catch below shows a generic
                // message and leaves isInputError unchanged.
                viewModel.updateState(ShowEnsError)
                viewModel.eventChannel.showMessage(UiMessage(
                    textRes = R.string.add_wallet_ens_error, messageId = SessionIds.firstUuidBits, duration = 2))
            }
        } catch (e: Exception) {
            scope.logcat(LogPriority.ERROR) {
                "Failed to add wallet: $address\n${e.asLog()}"
            }
            val crashlytics = Firebase.crashlytics
            try {
                crashlytics.setCustomKey("tag", LogTags.tagOf(scope))
                crashlytics.log("Failed to add wallet: $address")
                crashlytics.recordException(e)
            } finally {
                crashlytics.setCustomKey("tag", "")
            }
            viewModel.eventChannel.showMessage(UiMessage(
                textRes = R.string.generic_error))
        }
        // This runs outside the try, so success and handled failure both end with loading off and
        // the button enabled, while an isInputError set by ShowEnsError stays set.
        viewModel.updateState(SetWalletAdded)
    }
}
