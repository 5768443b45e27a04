/*
 * Runs one wallet verification as a suspend function over a coroutine scope, writing each step
 * into the view model's state. It marks the state as loading and sets the verify flag off, then
 * resolves the input between an ENS name and an address. It passes the result to the wallet
 * repository's verifyWallet. A null address ends in an input error and a long message. A false
 * result or a thrown verification error sets walletError. Cancellation is rethrown at both levels,
 * and other errors show a generic message.
 */
package io.jallatra.onboarding

import logcat.LogcatLogger as Logger
import logging.instance

import io.jallatra.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.messages.UiMessage
import androidx.compose.material3.SnackbarDuration
import io.jallatra.analytics.track
import logcat.LogPriority
import logcat.asLog
import logging.logTag
import io.jallatra.wallet.EthAddress

/**
 * inputName appears only in log messages; walletInput supplies both the text to resolve and the
 * ENS pattern.
 */
internal class VerifyWalletCoroutine(
    private val viewModel: VerifyWalletViewModel,
    private val walletInput: EthAddress,
    private val inputName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val logger = Logger.instance
        // This flag is set back to true at the end on every path except cancellation.
        viewModel.updateState { copy(isVerifyWalletEnabled = false, isLoading = true) }
        try {
            // The pair holds the address to verify first and the ENS name, or null, second. For
            // example, "name.eth" gives (its resolved address, "name.eth"), while "0xabc" gives
            // ("0xabc", its looked-up name or null).
            val resolved =
                if (walletInput.ensPattern.matches(walletInput.address)) {
                    // Resolve name to address
                    val resolvedAddress = viewModel.verificationRepository.walletRepository.resolveEnsName(walletInput.address)
                    resolvedAddress to walletInput.address
                } else {
                    // Resolve address to ens if available
                    var walletEns = viewModel.walletStore.lookupEnsName(walletInput.address,false)
                    walletInput.address to walletEns
                }
            val address = resolved.first
            // With no address there is nothing to verify, so verifyWallet is not called on this
            // path.
            if (address == null) {
                val e = IllegalStateException("ENS resolution error!")
                logger.e(scope, "Resolved ENS address was null: $inputName", e)
                // At this point we have not verified that this address is legit. So skip verification
                // and show an error message.
                viewModel.updateState { copy(isInputError = true) }
                viewModel.messages.show(
                    UiMessage(
                        resId = R.string.add_wallet_ens_error,
                        duration = MessageDuration.LONG,
                        priority = 2,
                    ),
                )
            } else {
                // Cancellation is rethrown so that it reaches the outer handler
                val verifyResult =
                    try {
                        // Errors are wrapped in a Result so that verification failures take the
                        // fold's failure branch instead of the outer generic handler.
                        Result.success(
                            viewModel.walletRepository.verifyWallet(
                                verifiedAddress = address,
                                verifiedSignature = null,
                                siwePayload = null,
                                alsoResolvedAddress = resolved.second,
                            ),
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Result.failure(e)
                    }

                // True stores the verified address. False and a thrown error both set walletError
                // to the ENS name when known, or to the address otherwise; only a thrown error
                // also tracks "tokenGateDenied".
                verifyResult.fold(
                    onSuccess = {
                        if (it) {
                            logger.d(scope) { "Verified wallet :)" }
                            viewModel.updateState { copy(verifiedWalletAddress = address) }
                        } else {
                            logger.d(scope) {
                                "Failed to login due to missing Floor token :("
                            }
                            viewModel.updateState { copy(walletError = resolved.second ?: address) }
                        }
                    },
                    onFailure = {
                        logger.e(scope, "Failed to verify wallet: $inputName", it)
                        viewModel.analytics.track("tokenGateDenied", "wallet" to address)
                        viewModel.updateState { copy(walletError = resolved.second ?: address) }
                    },
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the next catch would
            // swallow it.
            throw e
        } catch (e: Exception) {
            // This handler is reached by resolution or lookup failures, since the inner catch
            // already turns verifyWallet errors into a Result.
            logger.e(scope, "Failed to verify wallet: $inputName", e)
            viewModel.messages.show(
                UiMessage(
                    resId = R.string.generic_error,
                ),
            )
        }

        // Unlock the button no matter what state we are in
        viewModel.updateState { copy(isVerifyWalletEnabled = true, isLoading = false) }
    }
}

/**
 * Lets call sites write MessageDuration.LONG for SnackbarDuration.Long.
 */
private object MessageDuration {
    val LONG = SnackbarDuration.Long
}

/** The messages of [VerifyWalletViewModel] are its own. */
private val VerifyWalletViewModel.messages get() = this

/**
 * messages returns the view model itself, so messages.show(x) is a call to showMessage(x).
 */
private fun VerifyWalletViewModel.show(message: UiMessage) = showMessage(message)

/** A message with the text [resId]; the host shows one message at a time, so [priority] only orders the call sites. */
@Suppress("UNUSED_PARAMETER")
private fun UiMessage(resId: Int, duration: SnackbarDuration = SnackbarDuration.Short, priority: Int = 0) =
    UiMessage(text = resId, duration = duration)

/**
 * Logs only when ERROR is loggable, tagging the entry from owner, here the scope, and appending
 * the throwable's stack text after a newline.
 */
private fun Logger.e(owner: Any, message: String, error: Throwable) {
    if (isLoggable(LogPriority.ERROR)) log(LogPriority.ERROR, owner.logTag(), "$message\n${error.asLog()}")
}

/**
 * Because the function is inline and takes a lambda, the message is built only when DEBUG logging
 * is enabled.
 */
private inline fun Logger.d(owner: Any, message: () -> String) {
    if (isLoggable(LogPriority.DEBUG)) log(LogPriority.DEBUG, owner.logTag(), message())
}
