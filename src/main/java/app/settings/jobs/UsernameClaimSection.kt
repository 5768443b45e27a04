/*
 * Draws the username-claim invitation: a prompt text with a button beneath it on the left, and an
 * illustration on the right. UsernameClaimSection puts the caller's modifier on an outer Box
 * around this content. The button's click calls the caller's callback directly.
 */
package app.settings.jobs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R

@Composable
fun UsernameClaimSectionContent(onClickClaimNow: () -> Unit) {
    Row {
        // The weight gives this column all the row width left after the image takes its own size,
        // so long prompt text wraps instead of pushing the image out.
        Column(
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp).weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(R.string.settings_username_claim_text),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Button(
                onClick = onClickClaimNow,
                modifier = Modifier.padding(horizontal = 6.dp)
            ) {
                Text(text = stringResource(R.string.settings_username_claim_button_text))
            }
        }

        // Bottom alignment keeps the illustration flush with the row's bottom edge when the text
        // column is taller than the image.
        Image(
            painter = painterResource(R.drawable.usernames),
            contentDescription = "User names",
            modifier = Modifier.align(Alignment.Bottom)
        )
    }
}

/** The username-claim invitation of the settings. */
@Composable
fun UsernameClaimSection(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The Box gives the caller's modifier a place to apply, so the inner Row keeps its own layout.
    androidx.compose.foundation.layout.Box(modifier) {
        UsernameClaimSectionContent(onClickClaimNow = onClick)
    }
}
