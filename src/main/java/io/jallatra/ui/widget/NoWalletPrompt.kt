/*
 * Builds the empty-portfolio card shown when there is no wallet. It stacks an image, a title, a
 * centered description, a primary add-wallet button and a demo action. The caller owns both
 * callbacks and the demoLoading flag, and the card only reflects that flag. When the caller sets
 * the flag back to false, the demo button comes back.
 */
package io.jallatra.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun NoWalletPrompt(onAddWallet: () -> Unit, onDemoWallet: () -> Unit, modifier: Modifier = Modifier, demoLoading : Boolean = false) {
    // fillMaxWidth is added to the caller's modifier, so the card fills its width even when the
    // caller passes extra constraints.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        shadowElevation = 2.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(R.drawable.wallet),
                "Wallet",
                modifier = Modifier.padding(24.dp)
            )
            Text(stringResource(R.string.portfolio_no_wallet_title), modifier = Modifier.padding(horizontal = 24.dp))
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.portfolio_no_wallet_description),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(32.dp))
            // This unqualified TextButton takes a label string and a shape, so it is a different
            // function from the Material3 TextButton used for the demo action.
            TextButton(
                stringResource(R.string.portfolio_no_wallet_action),
                onClick = onAddWallet,
                modifier = Modifier.padding(horizontal = 32.dp),
                shape = RoundedCornerShape(32.dp)
            )
            Box(modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 32.dp)) {
                // While the demo wallet is loading, a spinner takes the place of the demo button.
                if (demoLoading) {
                    // With 12dp of padding around a 24dp indicator, the spinner takes up 48dp on
                    // each side while it stands in for the button.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(12.dp).size(24.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    // The full package name selects Material3's TextButton over the same-named
                    // function called above. Its label is a literal "Demo" rather than a string
                    // resource.
                    androidx.compose.material3.TextButton(onClick = onDemoWallet) {
                        Text("Demo")
                    }
                }
            }
        }
    }
}
