/*
 * Shows a spinner while TwitterAuthViewModel resolves the redirect, then reports the result
 * through onAuth or onError.
 */
package io.jallatra.account.ui.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.auth.model.AuthToken

@Composable
fun TwitterAuth(
    onAuth: (AuthToken) -> Unit,
    onError: () -> Unit,
    model: TwitterAuthViewModel = hiltViewModel(),
) {
    val uiState: AuthState by model.uiState.collectAsStateWithLifecycle()

    // The effect is keyed on uiState, so the callbacks run once for each distinct state and not on
    // every recomposition. Error and Success are data classes, so a new object with equal contents
    // does not restart the effect.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is AuthState.Idle -> Unit
            is AuthState.Error -> {
                onError()
            }
            is AuthState.Success -> {
                onAuth(state.authToken)
            }
        }
    }
    // Only Idle draws anything. After Error or Success the composable renders nothing and leaves
    // what comes next to the callbacks.
    if (uiState is AuthState.Idle) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.fillMaxWidth().wrapContentWidth())
        }
    }
}
