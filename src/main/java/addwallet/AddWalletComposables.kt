package addwallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.jallatra.R
import l0.g1_2
import l0.n0_2
import l0.o6_2

/**
 * Composable lambdas shared by the add wallet UI.
 */
object AddWalletComposables {
    
    /**
     * Held in properties, so each lambda is created once and shared by every caller.
     */
    internal val closeButton: @Composable () -> Unit = {
        g1_2.b(imageVector = h0.g_2.a(), contentDescription = "Close")
    }

    internal val settingsAddWalletTitle: @Composable () -> Unit = {
        o6_2.b(stringResource(R.string.settings_add_wallet))
    }

    /**
     * Text comes from string resources, so it follows the device locale.
     */
    internal val addressLabel: @Composable () -> Unit = { o6_2.b(stringResource(R.string.add_wallet_address_label)) }

    internal val addressPlaceholder: @Composable () -> Unit =  { o6_2.b(stringResource(R.string.add_wallet_address_placeholder)) }

    /**
     * The tint reads n0_2.a_5 at composition, so it follows whatever value is provided there.
     */
    internal val walletIcon: @Composable () -> Unit = { g1_2.a(v1.b_2.a(
        R.drawable.ic_wallet), contentDescription = "Wallet", tint = n0_2.a_5.current.n()) }

    /**
     * Uses the same tint source as the wallet icon.
     */
    internal val clearButton: @Composable () -> Unit = {
        g1_2.b(
            imageVector = h0.f_2.a(),
            contentDescription = "Clear",
            modifier = f.b_2.x(Modifier, 8),
            tint = n0_2.a_5.current.n(),
        )
    }

}
