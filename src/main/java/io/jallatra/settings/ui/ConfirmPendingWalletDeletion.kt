/*
 * Removes all wallets once the user confirms. If that fails, the dialog closes and a generic error
 * is shown, but the pending address stays. If it succeeds, the address is cleared and hasLoggedOut
 * is set. Cancellation is rethrown, so it is not reported as an error.
 */
package io.jallatra.settings.ui

import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import logcat.logcat
import app.messages.UiMessage
import java.util.concurrent.CancellationException

internal class ConfirmPendingWalletDeletion(
  private val model: SettingsViewModel,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      model.removeAllWalletsUseCase.removeAll()
    } catch (e: CancellationException) {
      throw e
    } catch (t: Exception) {
      model.updateState { copy(showDeleteConfirmation = false) }
      model.showMessage(UiMessage(R.string.generic_error))
      return
    }
    model.updateState { copy(showDeleteConfirmation = false, pendingDeletionAddress = null, hasLoggedOut = true) }
    scope.logcat { "Deleted all wallets!" }
  }
}
