/*
 * Applies one wallet's collection-alert on/off change through the repository and reports the
 * outcome. Success writes a debug log and failure shows a generic error message. run suspends
 * while the repository work runs on the repository's dispatcher, and only then does either branch
 * run.
 */
package app.alerts

import app.core.MergedCalls as f4_2
import io.jallatra.notification.ui.OwnedCollectionAlertsViewModel
import logcat.LogPriority as b_2
import logcat.LogcatLogger as c_2
import logging.instance
import app.messages.UiMessage
import io.jallatra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import wallet.repository.DefaultWalletRepository
import wallet.repository.UpdateWalletCollectionAlertsContinuation

class ToggleWalletCollectionAlertsJob(
    private val viewModel: OwnedCollectionAlertsViewModel,
    private val address: String,
    private val enabled: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val result = try {
            val repository = viewModel.repository as DefaultWalletRepository
            withContext(
                repository.dispatcher,
                UpdateWalletCollectionAlertsContinuation(
                    repository,
                    address,
                    enabled,
                    null
                )
            )
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.onSuccess {
            // The message string is built and logged only when the logger accepts DEBUG.
            with(c_2.a_2.b) {
                if (a(b_2.DEBUG)) {
                    b(
                        b_2.DEBUG,
                        f4_2.v0(scope),
                        "Updated wallet collection alerts state to $enabled for $address :)"
                    )
                }
            }
        }
        // Any exception other than cancellation ends here and is shown to the user through the
        // view model's delegate.
        result.onFailure {
            val error = UiMessage(R.string.generic_error)
            viewModel.delegate.showMessage(error)
        }
    }
}

// The logcat logger calls, under the names used above.
private val c_2.Companion.a_2: c_2.Companion get() = this
/**
 * These helpers forward to the logger instance, its isLoggable check and its log call.
 */
private val c_2.Companion.b: c_2 get() = instance
private fun c_2.a(priority: b_2): Boolean = isLoggable(priority)
private fun c_2.b(priority: b_2, tag: String, message: String) = log(priority, tag, message)
