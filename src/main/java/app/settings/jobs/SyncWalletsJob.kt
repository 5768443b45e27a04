/*
 * Syncs wallets once through the view model's sync wallets use case and reports the outcome only
 * in a debug log line. Cancellation still propagates out of run, while any other exception becomes
 * a failed Result, so a wallet sync error is neither shown to the user nor passed to the caller.
 */
package app.settings.jobs

import app.core.MergedCalls as f4_2
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.settings.ui.SettingsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class SyncWalletsJob(
  private val model: SettingsViewModel
) {
  suspend fun run(scope: CoroutineScope) {
    // Cancellation is rethrown; any other exception becomes a failed result
    val result = try {
      model.syncWalletsUseCase.syncWallets()
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure<Unit>(e)
    }
    if (result.isSuccess) {
      val logger = Logger.instance
      // The level check skips the log call entirely when DEBUG output is filtered out.
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Synced wallets!")
      }
    }
    if (result.isFailure) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Failed to sync wallets :(")
      }
    }
  }
}
