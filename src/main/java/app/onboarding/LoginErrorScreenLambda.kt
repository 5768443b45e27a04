package app.onboarding

import androidx.compose.runtime.Composable

/** Composable that calls LoginErrorScreen with the given callback */
val LoginErrorScreenLambda = { onRetry: () -> Unit -> @Composable {

        // onRetry is captured when built and passed through unchanged.
        io.jallatra.onboarding.LoginErrorScreen(onRetry = onRetry)
    } }
