/*
 * Saves one wallet address's alert setting through the view model's user repository and logs the
 * new state on success. Any failure other than cancellation shows a generic error message through
 * the view model's delegate.
 */
package app.alerts

import io.jallatra.R
import io.jallatra.notification.ui.WalletAlertsViewModel
import app.messages.UiMessage
import kotlinx.coroutines.CoroutineScope
import logcat.logcat
import java.util.concurrent.CancellationException

internal suspend inline fun CoroutineScope.ToggleWalletAddressAlertsJob(
  viewModel: WalletAlertsViewModel,
  address: String,
  enabled: Boolean
) {
  // Cancellation is passed on; any other failure ends up as a generic error message.
  val result = try {
    viewModel.userRepository.setWalletAddressAlerts(walletAddress = address, enabled = enabled)
    Result.success(Unit)
  } catch (e: CancellationException) {
    // Rethrown so that cancelling the scope ends the job instead of showing an error.
    throw e
  } catch (e: Exception) {
    Result.failure(e)
  }

  if (result.isSuccess) {
    logcat { "Updated wallet alerts state to $enabled for $address:)" }
  }

  result.exceptionOrNull()?.let {
    viewModel.delegate.showMessage(UiMessage(R.string.generic_error))
  }
}
