/*
 * Saves the hide-spam choice through the user settings update use case. A failure shows a generic
 * error message through the view model's delegate. A success writes a debug line with the saved
 * value. Coroutine cancellation passes through unchanged.
 */
package app.settings.jobs

import app.core.MergedCalls as f4_2
import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger
import logging.instance
import io.jallatra.R
import io.jallatra.settings.ui.SettingsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.messages.UiMessage

class UpdateHideSpamJob(
  private val model: SettingsViewModel,
  private val hideSpam: Boolean
) {
  suspend fun run(scope: CoroutineScope) {
    // Cancellation is rethrown; any other exception becomes a failed result
    val result = try {
      // Only shouldHideSpam is named, so every other parameter of the use case takes its default
      // value.
      model.updateUserSettingsUseCase(shouldHideSpam = hideSpam)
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
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Updated hide spam value: $hideSpam")
      }
    }
  }
}
