/*
 * Places a SnackbarHost in this slot, so snackbars shown through the given SnackbarHostState
 * appear here.
 */
package io.jallatra.onboarding

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
