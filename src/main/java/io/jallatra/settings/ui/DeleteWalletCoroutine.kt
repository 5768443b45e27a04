package io.jallatra.settings.ui

import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import logcat.logcat
import app.messages.UiMessage
import java.util.concurrent.CancellationException

private class DeleteWalletCoroutine(
  private val model: SettingsViewModel,
  private val walletAddress: String,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The remaining wallets must still include an authenticated one.
    val isLastWallet = !model.isAuthenticatedUseCase(model.uiState.value.wallets
      .filter { it.address != walletAddress })

    if (isLastWallet) {
      scope.logcat { "Trying to delete last Nimbus authenticated wallet: $walletAddress" }

      model.updateState {
        // pendingDeletionAddress keeps the address for the confirmation step. Nothing is removed
        // here.
        copy(
          showDeleteConfirmation = true,
          pendingDeletionAddress = walletAddress,
        )
      }
      return
    }

    try {
      model.removeWalletUseCase.removeWallet(walletAddress)
    } catch (e: CancellationException) {
      throw e
    } catch (t: Exception) {
      // On failure only a message is shown; the UI state is not touched.
      model.showMessage(UiMessage(R.string.error_deleting_wallet))
      return
    }
    scope.logcat { "Deleted wallet: $walletAddress" }
  }
}

/** Deletes the wallet at [walletAddress], or asks first when it is the last authenticated one. */
internal fun deleteWalletJob(model: SettingsViewModel, walletAddress: String): suspend (CoroutineScope) -> Unit =
    DeleteWalletCoroutine(model, walletAddress)

/** Whether any of [wallets] passed the Floor token check. */
private suspend operator fun app.wallet.usecase.IsFloorAuthenticatedUseCase.invoke(wallets: List<io.jallatra.wallet.Wallet>): Boolean =
    wallets.any { isFloorAuthenticated(it.address) }
