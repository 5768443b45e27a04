/*
 * Wraps a SnackbarHostState in a callable composable that shows its snackbars through
 * SnackbarHost.
 */
package io.jallatra.collection

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class IndicatorContent(
    private val indicator: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(indicator)
    }
}
