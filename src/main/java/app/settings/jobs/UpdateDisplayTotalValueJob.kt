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
import settings.DisplayMode

class UpdateDisplayTotalValueJob(
  private val model: SettingsViewModel,
  private val totalValue: Boolean
) {
  suspend fun run(scope: CoroutineScope) {
    // true maps to TOTAL and false to PER_ITEM, so this flag only chooses between those two modes.
    val value = if (totalValue) {
      DisplayMode.TOTAL
    } else {
      DisplayMode.PER_ITEM
    }
    // Cancellation is rethrown; any other exception becomes a failed result
    val result = try {
      // Only displayValue is passed in this call; a failure shows the user a generic error instead
      // of being rethrown.
      model.updateUserSettingsUseCase(displayValue = value)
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
        logger.log(LogLevel.DEBUG, f4_2.v0(scope), "Updated display value: $value")
      }
    }
  }
}
