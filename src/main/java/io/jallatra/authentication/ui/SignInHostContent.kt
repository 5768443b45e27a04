/*
 * Displays snackbars posted to the given host state using Material's standard snackbar host.
 */
package io.jallatra.authentication.ui

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun SignInHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState)
}
