/*
 * Runs one invite sync through the view model's user repository and reports the outcome only as a
 * debug log line. Cancellation still leaves run, while any other exception is captured as a failed
 * Result, so a sync error never reaches the caller or the user.
 */
package app.settings.jobs

import app.core.MergedCalls as f4_2
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.settings.ui.SettingsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class SyncInvitesJob(
  private val model: SettingsViewModel
) {
  suspend fun run(scope: CoroutineScope) {
    // Cancellation is rethrown; any other exception becomes a failed result
    val result = try {
      model.userRepository.syncInvites()
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure<Unit>(e)
    }
    // Only one of this block and the failure block below runs, because a Result is either a
    // success or a failure.
    if (result.isSuccess) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Synced invites!")
      }
    }
    if (result.isFailure) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Failed to sync invites :(")
      }
    }
  }
}
