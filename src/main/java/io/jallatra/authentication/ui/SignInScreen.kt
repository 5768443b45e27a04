/*
 * Draws the email sign-in screen and drives its login flow. SignInScreen collects the view model's
 * state and messages and feeds them to the stateless SignInContent. A tap on the button sets
 * loading, asks the authentication service for a token by email, and hands the outcome to
 * associate or onMagicTokenError. When the view model later publishes Authenticated, an effect
 * logs the service out, resets the view model's result and loading flag, and reports whether the
 * account has wallets.
 */
package io.jallatra.authentication.ui

import app.messages.getMessageState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import auth2.AuthRepository as AuthenticationService
import auth2.EmailAuthenticationMethod
import authentication.BooleanChoiceHandler
import io.jallatra.analytics.track
import kotlinx.coroutines.launch
import app.messages.MessageHandler as MessageSnackbar
import app.messages.UiMessage

/**
 * Stateless UI: every value comes in as a parameter and every action goes out through a callback,
 * so the caller owns all state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun SignInContent(
  onBack: () -> Unit,
  email: String,
  onEmailChange: (String) -> Unit,
  onSignIn: () -> Unit,
  messages: List<UiMessage>,
  onMessageShown: (Long) -> Unit,
  enabled: Boolean = true,
  loading: Boolean = false
) {
  // Starts hidden, and its sheetContent is empty.
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
  val scope = rememberCoroutineScope()
  val keyboardController = LocalSoftwareKeyboardController.current
  val snackbarHostState = remember { SnackbarHostState() }
  // Enabled only while the sheet is visible, so a back press then hides the sheet; otherwise back
  // passes to the next handler.
  BackHandler(enabled = sheetState.isVisible) {
    scope.launch { sheetState.hide() }
  }
  ModalBottomSheetLayout(
    sheetContent = {},
    sheetState = sheetState,
    sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    sheetBackgroundColor = MaterialTheme.colorScheme.surface
  ) {
    Scaffold(
      topBar = {
        TopAppBar(
          title = {},
          navigationIcon = {
            IconButton(onClick = onBack) {
              Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
          }
        )
      },
      snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
      Column(modifier = Modifier.padding(padding).padding(16.dp)) {
        // Locked while loading so the address cannot change during a login already in flight.
        OutlinedTextField(
          value = email,
          onValueChange = onEmailChange,
          modifier = Modifier.fillMaxWidth(),
          enabled = !loading,
          singleLine = true
        )
        // The keyboard is hidden before onSignIn runs so the spinner and any snackbar are not
        // covered.
        Button(
          onClick = {
            keyboardController?.hide()
            onSignIn()
          },
          modifier = Modifier.fillMaxWidth(),
          enabled = enabled && !loading
        ) {
          if (loading) {
            CircularProgressIndicator()
          } else {
            Icon(Icons.Default.ArrowForward, contentDescription = null)
          }
        }
      }
    }
  }
  // Only the head of the list is shown; reporting its messageId back through onMessageShown lets
  // the host move to the next one.
  val message = messages.firstOrNull()
  if (message != null) {
    MessageSnackbar(message, snackbarHostState) {
      onMessageShown(message.messageId)
    }
  }
}

/**
 * Connects AuthenticationViewModel and the authentication service to SignInContent and turns a
 * successful login into onAuthenticated.
 */
@Composable
fun SignInScreen(
  onBack: () -> Unit,
  onAuthenticated: (hasWallets: Boolean) -> Unit,
  viewModel: AuthenticationViewModel,
  authenticationService: AuthenticationService,
  lifecycleOwner: LifecycleOwner
) {
  val authentication by viewModel.state.collectAsState()
  val messageHostState by viewModel.getMessageState().collectAsState()
  val scope = rememberCoroutineScope()

  // Keyed on lifecycleOwner, so the observer is moved whenever the owner changes and removed on
  // dispose, leaving no stale registration.
  DisposableEffect(lifecycleOwner) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_START) {
        // Fires on every ON_START, so returning to the screen from the background logs the view
        // again.
        viewModel.analytics.track("accountLoginView", "mode" to viewModel.mode.name)
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }
  SignInContent(
    onBack = onBack,
    email = authentication.emailAddress ?: "",
    onEmailChange = viewModel::updateEmail,
    onSignIn = {
      scope.launch {
        // Set before the suspending login so the button and field are disabled while it runs.
        viewModel.setLoading(true)
        // Returns a Result: success hands the DID token to associate, and failure goes to
        // onMagicTokenError, which clears loading and shows the generic error.
        authenticationService.login(authentication.emailAddress.orEmpty())
          .onSuccess { didToken -> viewModel.associate(didToken) }
          .onFailure { viewModel.onMagicTokenError() }
      }
    },
    messages = messageHostState.messages,
    onMessageShown = viewModel::messageShown,
    enabled = authentication.sendEnabled,
    loading = authentication.loading
  )
  // Reruns each time authenticatedState changes, including when it goes back to null after the
  // reset below.
  LaunchedEffect(authentication.authenticatedState) {
    val authenticatedState = authentication.authenticatedState
    // null, the initial value and the value after a reset, means no login has finished yet.
    if (authenticatedState !is AuthenticationState.Authenticated) return@LaunchedEffect
    // Ends the service session once the account login has succeeded
    authenticationService.logout()
    // Cleared so the same Authenticated value cannot trigger onAuthenticated twice.
    viewModel.uiState.value = null
    viewModel.setLoading(false)
    // Called last, after the session and the view model have been reset.
    onAuthenticated(authenticatedState.hasWallets)
  }
}

/**
 * The sign-in as the authentication graph hosts it: [onSubmit] leaves the screen, and
 * [onOptionSelection] picks its way on by whether the signed-in account brought wallets.
 */
@Composable
fun SignInScreen(
  onSubmit: () -> Unit,
  onOptionSelection: BooleanChoiceHandler,
  viewModel: AuthenticationViewModel,
  authRepository: AuthenticationService,
  lifecycleOwner: LifecycleOwner
) = SignInScreen(
  onBack = onSubmit,
  onAuthenticated = onOptionSelection,
  viewModel = viewModel,
  authenticationService = authRepository,
  lifecycleOwner = lifecycleOwner
)

/**
 * Wraps a plain address in EmailAuthenticationMethod so the call site can pass just the string.
 */
private suspend fun AuthenticationService.login(email: String) = login(EmailAuthenticationMethod(email))
