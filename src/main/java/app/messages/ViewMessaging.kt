package app.messages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

/**
 * Uses a [SnackbarHostState] to show a message to the user given a [UiMessage]. It retrieves the
 * message from the [UiMessage] object based off whether there is an explicitly supplied message
 * `String` or a resource `Int`.
 */
@Composable
fun MessageHandler(
    message: UiMessage,
    snackbarHostState: SnackbarHostState,
    onMessageShown: () -> Unit,
) {

    // An explicit message string takes precedence over the text resource.
    val text = message.message ?: message.text.let { stringResource(it) }

    // The label is dropped when there is no action, so no button appears that does nothing.
    val actionLabel = if (message.action != null &&
        message.actionLabel != null) {
        stringResource(message.actionLabel)
    } else {
        null
    }

    // showSnackbar suspends until dismissal; if a key change cancels the effect first,
    // onMessageShown is skipped.
    LaunchedEffect(snackbarHostState, text, actionLabel, message, onMessageShown) {

        val shown = snackbarHostState.showSnackbar(
            message = text,
            actionLabel = actionLabel,
            duration = message.duration
        )

        if (shown == SnackbarResult.ActionPerformed) {
            message.action?.invoke()
        }

        onMessageShown()
    }
}
