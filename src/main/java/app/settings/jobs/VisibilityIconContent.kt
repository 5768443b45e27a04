/*
 * Shows an eye icon that follows the wallet's isHidden flag: crossed out when the wallet is
 * hidden, open otherwise.
 */
package app.settings.jobs

import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.jallatra.wallet.Wallet

@Composable
fun VisibilityIconContent(state: Wallet) {
    val icon =
        if (state.isHidden) androidx.compose.material.icons.Icons.Outlined.VisibilityOff
        else androidx.compose.material.icons.Icons.Outlined.Visibility
    // The content description stays "Visibility" in both states, so it does not change when the
    // icon does.
    Icon(
        imageVector = icon,
        contentDescription = "Visibility"
    )
}
