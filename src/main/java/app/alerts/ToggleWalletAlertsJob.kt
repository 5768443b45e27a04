/*
 * Saves the wallet alerts flag, with no address, through the view model's user repository. It logs
 * the value on success and shows a generic error through the delegate on any failure that isn't
 * cancellation.
 */
package app.alerts

import io.jallatra.R
import io.jallatra.notification.ui.NotificationsViewModel
import app.messages.UiMessage
import kotlinx.coroutines.CoroutineScope
import logcat.logcat
import java.util.concurrent.CancellationException

internal suspend inline fun CoroutineScope.ToggleWalletAlertsJob(
  viewModel: NotificationsViewModel,
  enabled: Boolean
) {
  // Cancellation is passed on; any other failure ends up as a generic error message.
  val result = try {
    viewModel.userRepository.setWalletAlerts(enabled = enabled)
    Result.success(Unit)
  } catch (e: CancellationException) {
    // Rethrown so that cancellation still ends the coroutine.
    throw e
  } catch (e: Exception) {
    Result.failure(e)
  }

  if (result.isSuccess) {
    logcat { "Updated wallet alerts state to $enabled :)" }
  }

  result.exceptionOrNull()?.let {
    viewModel.delegate.showMessage(UiMessage(R.string.generic_error))
  }
}
