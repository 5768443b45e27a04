/*
 * Runs the user settings sync use case once and records only a debug log line for the outcome.
 * Coroutine cancellation is let through, while every other exception is folded into a failed
 * Result, so nothing is shown to the user and nothing is returned.
 */
package app.settings.jobs

import app.core.MergedCalls as f4_2
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.settings.ui.SettingsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class SyncUserSettingsJob (
  private val model: SettingsViewModel
) {
  suspend fun run(scope: CoroutineScope) {
    // Cancellation is rethrown; any other exception becomes a failed result
    val settingsSync = try {
      // The use case is invoked as a function and its return value is dropped, so the result
      // depends only on whether it throws.
      model.userSettingsSyncUseCase()
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure<Unit>(e)
    }
    if (settingsSync.isSuccess) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Synced user settings :)")
      }
    }
    if (settingsSync.isFailure) {
      val logger = Logger.instance
      if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Failed to sync user settings :(")
      }
    }
  }
}
