/*
 * Runs an invite sync at start and again each time viewModel.events emits. syncingInvites is set
 * to true before each attempt and back to false after it, and any failure becomes a generic error
 * message. Collection runs until the given scope is cancelled.
 */
package io.jallatra.invite

import app.messages.UiMessage
import io.jallatra.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.logcat

class InviteCenterViewModelInit(
  private val viewModel: InviteCenterViewModel
) {
  fun start(scope: CoroutineScope) {
    scope.launch {
      viewModel.events
        // Emit once on subscription so invites are synced right away.
        .onSubscription {
          emit(Unit)
        }
        .collect {
          syncInvites(this)
        }
    }
  }

  private suspend inline fun syncInvites(scope: CoroutineScope) {
    viewModel.uiStateFlow.update {
      it.copy(
        syncingInvites = true
      )
    }
    // Cancellation is rethrown; any other exception becomes a failed result.
    val result = try {
      viewModel.userRepository.sync()
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
    result.onSuccess {
      scope.logcat { "Synced invites!" }
    }.onFailure {
      viewModel.delegate.showMessage(
        UiMessage(
          R.string.generic_error
        )
      )
    }
    // This reset runs after both success and failure; a rethrown CancellationException leaves the
    // function before reaching it.
    viewModel.uiStateFlow.update {
      it.copy(
        syncingInvites = false
      )
    }
  }
}
