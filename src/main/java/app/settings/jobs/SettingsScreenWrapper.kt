/*
 * Composable that passes a wallet and three click callbacks unchanged to profileSection, keeping
 * their primary, secondary, tertiary order.
 */
package app.settings.jobs

import androidx.compose.runtime.Composable
import io.jallatra.settings.ui.profileSection
import io.jallatra.wallet.Wallet

@Composable
fun SettingsScreenWrapper(
    wallet: Wallet,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit
) {
    profileSection(wallet, onPrimaryAction, onSecondaryAction, onTertiaryAction)
}
