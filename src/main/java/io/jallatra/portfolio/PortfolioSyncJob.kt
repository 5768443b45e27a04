/*
 * Keeps wallet balances in sync. Each new wallet address list or refresh signal triggers a sync of
 * the latest addresses. A syncing flag in the view model's event state is set around each sync,
 * and a generic error message is shown if the sync fails. The call suspends while the combined
 * flows keep emitting, so it occupies its calling coroutine.
 */
package io.jallatra.portfolio

import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import logcat.logcat
import app.messages.UiMessage

class PortfolioSyncJob(private val viewModel: PortfolioViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // combine waits until both sources have emitted once. After that it reruns the block
        // whenever either one emits, and it always passes the latest address list.
        viewModel.walletAddressesFlow
            .combine(
                // Emits once on start so the wallet list is synced before any refresh signal arrives
                viewModel.refreshSignal.onStart { emit(Unit) },
            ) { walletAddresses, _ ->
                scope.logcat { "[SYNC] Syncing wallet balances..." }
                viewModel.eventState.update {
                    it.copy(syncingWalletBalance = true)
                }
                // Cancellation is rethrown so that stopping the collecting coroutine is not
                // reported as a sync error. Any other exception becomes a failed result.
                val result = try {
                    viewModel.walletBalanceSource.syncWalletBalances(walletAddresses)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                result
                    .onSuccess { scope.logcat { "Synced portfolio wallet balances :)" } }
                    .onFailure {
                        viewModel.delegate.showMessage(
                            UiMessage(
                                textRes = R.string.generic_error,
                            ),
                        )
                    }
                // The flag is cleared on both success and failure, because failures are caught
                // above and never thrown out of this block.
                viewModel.eventState.update {
                    it.copy(syncingWalletBalance = false)
                }
            }.collect()
    }
}
