package io.jallatra.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The verified step of a wallet login: the verified wallet, by ENS name when it has one, as the
 * connect-wallet sheet shows it.
 */
@Composable
fun VerifiedStep(pass: VerificationState.Verified, modifier: Modifier = Modifier) =
    VerifiedSheet(ConnectWalletSheet.Verified(pass.walletAddress, pass.ens), modifier)
