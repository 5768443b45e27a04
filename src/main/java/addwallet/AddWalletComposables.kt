/*
 * Holds the add-wallet screen's small UI pieces as stored composable lambdas, so callers can pass
 * them straight into slot parameters such as icons, labels and placeholders. The three text pieces
 * look up their strings from resources each time they compose. The clear and wallet icons take
 * their tint from the MaterialTheme colour scheme at composition. The close icon sets no tint, so
 * it uses Icon's default colour from the surrounding content.
 */
package addwallet

import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import androidx.compose.material.icons.filled.Clear
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas shared by the add wallet UI.
 */
object AddWalletComposables {
    
    /**
     * The content description is a fixed literal rather than a string resource.
     */
    internal val closeButton: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
    }

    internal val settingsAddWalletTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_add_wallet))
    }

    /**
     * Label slot for the address input; the text is looked up again on every recomposition.
     */
    internal val addressLabel: @Composable () -> Unit = { Text(stringResource(R.string.add_wallet_address_label)) }

    internal val addressPlaceholder: @Composable () -> Unit =  { Text(stringResource(R.string.add_wallet_address_placeholder)) }

    /**
     * The tint reads the colour scheme at composition, so it follows whatever value is provided there.
     */
    internal val walletIcon: @Composable () -> Unit = { Icon(painterResource(
        R.drawable.ic_wallet), contentDescription = "Wallet", tint = MaterialTheme.colorScheme.onSurface) }

    /**
     * The 8dp padding is inside the icon's own bounds, so it adds 8dp on each side and makes its
     * footprint larger than a bare icon.
     */
    internal val clearButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = "Clear",
            modifier = Modifier.padding(8.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

}
