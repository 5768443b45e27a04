/*
 * Backs the email sign-in screen by keeping the typed email and a loading flag in SavedStateHandle
 * and exposing them, together with the sign-in result, as one StateFlow of AuthenticationUiState.
 * The screen first calls setLoading, and once a separate login yields a DID token it calls
 * associate. associate exchanges that token and the email through LoginWithEmailUseCase, then
 * either publishes Authenticated or clears loading and queues a generic error message. Messages
 * reach the UI through the MessageHost delegated to messageStore.
 */
package io.jallatra.authentication.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import io.jallatra.R
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.track
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import authentication2.LoginWithEmailUseCase
import app.messages.MessageHost
import app.messages.MessageStore
import app.messages.UiMessage
import app.auth.createaccount.AuthenticationUiState
import w9.ViewModelDelegate

@OptIn(SavedStateHandleSaveableApi::class)
class AuthenticationViewModel(
  private val loginWithEmail: LoginWithEmailUseCase,
  private val messageStore: MessageStore,
  val analytics: AnalyticsTracker,
  savedStateHandle: SavedStateHandle,
  argsFactory: ViewModelDelegate,
) : ViewModel(), MessageHost by messageStore {

  /**
   * The "authenticationMode" argument is URI-decoded and then matched exactly against the enum
   * names. A missing argument throws IllegalStateException from checkNotNull, and a name matching
   * no constant throws NullPointerException from the !!.
   */
  val mode: AuthenticationMode = Uri.decode(checkNotNull(savedStateHandle.get<String>("authenticationMode")))
    .let { mode -> AuthenticationMode.values().firstOrNull { it.name == mode } }!!

  /**
   * Saved through SavedStateHandle, so the typed address is restored after process recreation.
   */
  var email: String by savedStateHandle.saveable {
    mutableStateOf("")
  }
  /**
   * Also saved, so a restored screen keeps showing the spinner; it is changed only through
   * setLoading.
   */
  private var isLoading: Boolean by savedStateHandle.saveable {
    mutableStateOf(false)
  }
  /**
   * Not saved; it stays null until a login succeeds, and SignInScreen sets it back to null once it
   * has acted on it.
   */
  val uiState: MutableState<AuthenticationState?> = mutableStateOf(null)

  fun associate(didToken: String) {
    analytics.track("accountMagicTokenReceived", "mode" to mode.name)
    viewModelScope.launch {
      val result = try {
        Result.success(loginWithEmail(didToken, email))
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Result.failure(e)
      }
      result.onSuccess { authRes ->
        analytics.track(
          "accountLoginSuccess",
          "accountId" to authRes.accountId,
          "mode" to mode.name
        )

        // Loading is left true here; SignInScreen clears it after it has consumed this state.
        uiState.value = AuthenticationState.Authenticated(hasWallets = authRes.hasWallets)
      }
      result.onFailure {
        analytics.track("accountLoginError", "mode" to mode.name)
        // Re-enables the field and button so the user can try again.
        setLoading(false)
        messageStore.showMessage(UiMessage(R.string.generic_error))
      }
    }
  }

  fun onMagicTokenError() {
    analytics.track("accountMagicTokenError", "mode" to mode.name)
    setLoading(false)
    messageStore.showMessage(UiMessage(R.string.generic_error))
  }

  /**
   * This is the only way outside the class to change isLoading.
   */
  @JvmName("updateLoading")
  fun setLoading(loading: Boolean) {
    this.isLoading = loading
  }

  /**
   * Merges the three snapshot states so that every change re-emits a full AuthenticationUiState,
   * with sendEnabled the inverse of loading. WhileSubscribed(5000) keeps the upstream alive for 5
   * s after the last collector leaves, and the default AuthenticationUiState() is what collectors
   * see before the first emission.
   */
  val state: StateFlow<AuthenticationUiState> = combine(
    snapshotFlow { email },
    snapshotFlow { isLoading },
    snapshotFlow { uiState.value }
  ) { currentEmail, loading, authenticatedState ->
    AuthenticationUiState(
      emailAddress = currentEmail,
      sendEnabled = !loading,
      loading = loading,
      authenticatedState = authenticatedState
    )
  }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), AuthenticationUiState())

  fun updateEmail(address: String) {
    // The email is snapshot state, so it is written inside a mutable snapshot
    Snapshot.withMutableSnapshot {
      this.email = address
    }
  }
}
