/*
 * Invoking the lambda with both callbacks and a modifier returns composable content that passes
 * them unchanged to ConnectWalletScreen.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable that calls ConnectWalletScreen with the given arguments */
val ConnectWalletScreenWrapper = { onConnectWallet: () -> Unit, onDismiss: () -> Unit, modifier: Modifier -> @Composable {
        io.jallatra.onboarding.ConnectWalletScreen(
            onConnectWallet = onConnectWallet,
            onDismiss = onDismiss,
            modifier = modifier
        )
    } }
