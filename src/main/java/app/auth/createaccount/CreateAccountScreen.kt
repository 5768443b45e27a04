/*
 * Runs the create-account flow. The route collects the view model's state and message flows, logs
 * a view event on each lifecycle start, and hands email edits and a submit action to a stateless
 * screen. Submit requests an email sign-in in a coroutine and passes success to associate and
 * failure to onMagicTokenError. When authenticatedState becomes Authenticated, an effect logs the
 * repository out, nulls uiState, clears loading and calls onAuthenticated. The second overload
 * only renames parameters onto the first. The screen shows a scaffold with a snackbar host and top
 * bar inside a bottom sheet layout, and shows pending messages one at a time.
 */
package app.auth.createaccount

import app.messages.getMessageState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import auth2.AuthRepository
import auth2.EmailAuthenticationMethod
import io.jallatra.authentication.ui.AuthenticationState
import io.jallatra.authentication.ui.AuthenticationViewModel
import app.messages.MessageHandler
import io.jallatra.analytics.logEvent
import app.messages.UiMessage
import kotlinx.coroutines.launch

/**
 * Entry point for the create account flow.
 */
@Composable
fun CreateAccountRoute(
    onAuthenticated: () -> Unit,
    subtitle: String,
    authenticationService: AuthRepository,
    showBanner: Boolean = false,
    onBack: () -> Unit = NoOpAction.instance,
    sendEnabled: Boolean = false,
    onSkip: () -> Unit = NoOpCallback.instance,
    model: AuthenticationViewModel = hiltViewModel()
) {
    // Scope tied to this composition; the sign-in request launched on submit is cancelled if the
    // route leaves composition.
    val scope = rememberCoroutineScope()
    val state by model.state.collectAsState()
    val messageState by model.getMessageState().collectAsState()

    // Logs the screen view each time the lifecycle owner starts
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so if the owner changes, the observer is removed from the old
    // one before a new one is added; without onDispose the observer would stay registered after
    // the route is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                model.analytics.logEvent("accountLoginView", "mode" to model.mode.toString())
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // A null email shows as an empty field, but submit still reads state.emailAddress, so a null
    // email sends no request.
    val emailAddress = state.emailAddress ?: String()
    val loading = state.loading
    val authenticated = state.authenticatedState
    val showSnackbarMessage = messageState.messages

    // Reruns only when authenticatedState changes, so an Authenticated value equal to the previous
    // one does not complete sign-in a second time.
    LaunchedEffect(authenticated) {
        if (state.authenticatedState is AuthenticationState.Authenticated) {
            authenticationService.completeSignIn()
            // pendingSignIn is uiState, so this clears the view model's pending state before the
            // callback runs.
            model.pendingSignIn.value = null
            model.setLoading(isLoading = false)
            onAuthenticated()
        }
    }

    // showSkip compares onSkip by reference with NoOpCallback.instance, so the skip action appears
    // only when a caller passes its own callback.
    CreateAccountScreen(
        showBanner = showBanner,
        onBack = onBack,
        subtitle = subtitle,
        onEmailChange = { model.updateEmail(it) },
        emailInput = emailAddress,
        onSubmit = {
            scope.launch {
                // Logged before the email check, so taps with no email entered are counted too.
                model.analytics.logEvent("accountSendOtpCodeTap", "mode" to model.mode.toString())
                // With no email entered, no sign-in request is made and loading stays off. Loading
                // is switched off by the Authenticated branch above or by onMagicTokenError.
                state.emailAddress?.let { email ->
                    model.setLoading(isLoading = true)
                    // Suspends in the route's scope while loading is on; the wrapped result is
                    // inspected below instead of throwing.
                    val result = authenticationService.signInWithEmail(
                        EmailAuthenticationMethod(email = email)
                    )
                    // Success only hands the result to associate; the Authenticated effect above
                    // then finishes the flow once the state changes.
                    result.onSuccess { model.associate(it) }
                    // Any failure turns into onMagicTokenError; the exception itself is not passed
                    // on.
                    result.exceptionOrNull()?.let { model.onMagicTokenError() }
                }
            }
        },
        sendEnabled = sendEnabled,
        onSkip = {
            model.analytics.logEvent("accountSkipCreationTap", "mode" to model.mode.toString())
            onSkip()
        },
        loading = loading,
        showSkip = onSkip !== NoOpCallback.instance,
        messages = showSnackbarMessage,
        onMessageShown = model::messageShown,
    )
}

/**
 * The same route under the names the account graphs pass: [onContinue] runs once the account is
 * signed in, [onClose] is the top bar's back (active when [showBackOnTop]), and
 * [onCreateAccountClick], when given, is the skip action of the form.
 */
@Composable
fun CreateAccountRoute(
    onContinue: () -> Unit,
    subtitle: String,
    authRepository: AuthRepository,
    isSendEnabled: Boolean = false,
    showBackOnTop: Boolean = false,
    onClose: () -> Unit = NoOpAction.instance,
    onCreateAccountClick: () -> Unit = NoOpCallback.instance,
) = CreateAccountRoute(
    onAuthenticated = onContinue,
    subtitle = subtitle,
    authenticationService = authRepository,
    showBanner = showBackOnTop,
    onBack = onClose,
    sendEnabled = isSendEnabled,
    onSkip = onCreateAccountClick,
)

/**
 * Stateless screen: every value and action comes from its parameters, and loading defaults to true
 * when not given.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CreateAccountScreen(
    showBanner: Boolean,
    onBack: () -> Unit,
    emailInput: String,
    onEmailChange: (String) -> Unit,
    subtitle: String,
    onSubmit: () -> Unit,
    sendEnabled: Boolean,
    onSkip: () -> Unit,
    messages: List<UiMessage>,
    onMessageShown: (Long) -> Unit,
    loading: Boolean = true,
    showSkip: Boolean = false
) {
    // The sheet starts hidden and has empty content; only the back handler below reacts to its
    // visibility.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same host survives recomposition; the scaffold's snackbar host and
    // MessageHandler share it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Only the head of the list is shown; the next message appears once the list passed in
    // changes.
    val currentMessage = messages.firstOrNull()

    // Back closes the bottom sheet while it is visible
    BackHandler(sheetState.isVisible) {
        // hide() suspends while the sheet animates, so it needs a coroutine scope.
        coroutineScope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = { },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = MaterialTheme.colorScheme.background,
    ) {
        // The content receives subtitle as email, showSkip as showBanner and onSkip as onDismiss,
        // while the top bar gets the route's real showBanner.
        Scaffold(
            snackbarHost = { SnackbarHostContent(snackbarHostState = snackbarHostState) },
            topBar = {
                CreateAccountButtonContent(
                    showBanner = showBanner,
                    onAction = onBack
                )
            }
        ) { innerPadding ->
            AuthenticationScreenContent(
                innerPadding = innerPadding,
                email = subtitle,
                emailInput = emailInput,
                onEmailChange = onEmailChange,
                showBanner = showSkip,
                focusState = keyboardController,
                onSubmit = onSubmit,
                loading = loading,
                sendEnabled = sendEnabled,
                onDismiss = onSkip,
            )
        }
    }

    // MessageHandler is composed only while a message is pending, and reports that message's id
    // back through onMessageShown.
    if (currentMessage != null) {
        MessageHandler(
            snackbarHostState = snackbarHostState,
            message = currentMessage,
            onMessageShown = { onMessageShown(currentMessage.messageId) }
        )
    }
}

/** The email service's own session ends once the account login succeeded. */
private suspend fun AuthRepository.completeSignIn() = logout()

/** The authenticated state the route waits for. */
private val AuthenticationViewModel.pendingSignIn get() = uiState

/**
 * Adapts a positional-style name onto the view model's setLoading(loading = ...).
 */
private fun AuthenticationViewModel.setLoading(isLoading: Boolean) = setLoading(loading = isLoading)
