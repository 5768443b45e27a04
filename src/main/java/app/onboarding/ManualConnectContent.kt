/*
 * Builds the manual-connect section: a title, a muted description and a full-width button in brand
 * colours. Invoking the lambda with onManualConnect returns composable content, and a tap on the
 * button calls that handler.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.jallatra.R
import ui.theme.AppColors
import ui.theme.LocalTypography

/** Manual connect content lambda */
val ManualConnectContent = { onManualConnect: () -> Unit -> @Composable {
        // Uses the same 16/24/16/8 dp padding as ConnectWalletContent, so stacked sections keep
        // matching margins.
        Column(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)) {
            Text(
                text = stringResource(id = R.string.onboarding_connect_manual_title),
                style = LocalTypography.current.title2
            )
            // The description is muted with onSurfaceVariant and padded 8 dp above and below.
            Text(
                text = stringResource(id = R.string.onboarding_connect_manual_description),
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = LocalTypography.current.body1
            )
            // The button colours replace the defaults with brandPrimary for the container and
            // surfaceLight for the content. Unlike the connect-wallet button, this one has no
            // icon.
            io.jallatra.ui.widget.TextButton(
                text = stringResource(id = R.string.onboarding_connect_manual_action),
                onClick = onManualConnect,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.brandPrimary,
                    contentColor = AppColors.surfaceLight
                )
            )
        }
    } }
