/*
 * Shows the wallet verification step. It passes the continue and dismiss callbacks straight
 * through and turns the scaffold's inner padding into the step's modifier.
 */
package io.jallatra.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WelcomeScreenContent(
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    innerPadding: PaddingValues,
) {
    VerifyWalletStep(
        onContinue = onContinue,
        onDismiss = onDismiss,
        modifier = Modifier.padding(innerPadding),
    )
}
