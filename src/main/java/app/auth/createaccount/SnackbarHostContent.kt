/*
 * Places a Material 3 SnackbarHost on the snackbar state that the create-account screen shares
 * with its message handler.
 */
package app.auth.createaccount

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
