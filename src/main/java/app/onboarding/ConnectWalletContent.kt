/*
 * Builds the connect-wallet section: a tinted banner, a title and description, a row of wallet
 * logos with a "more" label, and a full-width button that calls onConnectClick.
 * ConnectWalletContent is a plain lambda that takes the click handler and returns composable
 * content. The handler is captured when the lambda is invoked, so the result can go into any
 * composable slot. The banner, one wallet tile and the button icon come from ConnectWalletLambdas.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.LocalTypography

/** Connect wallet content lambda */
val ConnectWalletContent = { onConnectClick: () -> Unit -> @Composable {
        // Inset 16 dp at the sides, 24 dp at the top and 8 dp at the bottom.
        Column(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)) {
            // The banner tint comes from the theme's primary colour at 15% alpha, so it follows
            // theme changes.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                content = ConnectWalletLambdas.bannerContent
            )
            // The 16 dp top padding separates the title from the banner.
            Text(
                text = stringResource(id = R.string.onboarding_connect_wallet_connect),
                modifier = Modifier.padding(top = 16.dp),
                style = LocalTypography.current.title2
            )
            Text(
                text = stringResource(id = R.string.onboarding_connect_wallet_walletconect),
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = LocalTypography.current.body1
            )
            // Items are spaced 16 dp apart and centred vertically, so the 48 dp logos and the
            // shorter text label line up.
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.metamask),
                    contentDescription = "MetaMask",
                    modifier = Modifier.size(48.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.rainbow),
                    contentDescription = "Rainbow",
                    modifier = Modifier.size(48.dp)
                )
                // Black tile whose contentColor is white, so content drawn by walletTileContent
                // defaults to white.
                Surface(
                    modifier = Modifier.size(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.Black,
                    contentColor = Color.White,
                    content = ConnectWalletLambdas.walletTileContent
                )
                // The clip rounds the image's corners to the same 12 dp shape as the black tile.
                Image(
                    painter = painterResource(id = R.drawable.gnosis_safe),
                    contentDescription = "Gnosis Safe",
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp))
                )
                // The trailing label sits after the logos in the same row.
                Text(
                    text = stringResource(id = R.string.onboarding_connect_wallet_more),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = LocalTypography.current.body2
                )
            }
            // This calls the project's own TextButton and passes onConnectClick straight through,
            // so a tap runs the caller's handler.
            io.jallatra.ui.widget.TextButton(
                text = stringResource(id = R.string.onboarding_connect_wallet_action),
                onClick = onConnectClick,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                icon = ConnectWalletLambdas.actionIcon
            )
        }
    } }
