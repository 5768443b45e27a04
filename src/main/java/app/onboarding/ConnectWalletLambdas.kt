package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

/**
 * The fixed slots of the connect-wallet content, one instance each.
 */
object ConnectWalletLambdas {
    /** The WalletConnect logo on the tinted banner. */
    val bannerContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.walletconnect),
            contentDescription = "WalletConnect",
            modifier = Modifier.padding(16.dp).size(48.dp)
        )
    }

    /** Any other wallet, drawn in the black tile's content colour. */
    val walletTileContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.wallet),
            contentDescription = "Wallet",
            modifier = Modifier.padding(12.dp)
        )
    }

    /** The WalletConnect mark on the connect button. */
    val actionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.walletconnect),
            contentDescription = null
        )
    }
}
