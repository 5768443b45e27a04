/*
 * Flips one wallet's hidden state by sending the negated flag and the wallet's address to the
 * wallet alert update use case. On failure the view model's delegate shows a generic error
 * message. On success a debug line records the new value. Cancellation is rethrown rather than
 * reported.
 */
package app.settings.jobs

import app.core.MergedCalls as f4_2
import app.messages.UiMessage
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.R
import io.jallatra.settings.ui.SettingsViewModel
import io.jallatra.wallet.Wallet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ToggleWalletVisibilityJob(
  private val wallet: Wallet,
  private val model: SettingsViewModel
) {
  suspend fun run(scope: CoroutineScope) {
    // The Wallet object is not changed here; a wallet with isHidden false sends true, and one with
    // isHidden true sends false.
    val isHidden = !wallet.isHidden
    // Cancellation is rethrown; any other exception becomes a failed result
    val result = try {
      model.walletAlertUpdateUseCase.updateWalletAlerts(wallet.address, isHidden)
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure<Unit>(e)
    }
    if (result.isFailure) {
      model.delegate.showMessage(UiMessage(R.string.generic_error))
    }
    if (result.isSuccess) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Set wallet hidden: $isHidden")
      }
    }
  }
}
