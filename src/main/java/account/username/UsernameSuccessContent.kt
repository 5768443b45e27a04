/*
 * Renders a success view: a fixed-size card showing the username, a centred title and subtitle
 * from string resources, and a full-width button that calls onConfirm. UsernameSuccessContent
 * stores the username and callback at construction. Its composable invoke lays them out inside
 * padding supplied by the caller.
 */
package account.username

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.jallatra.R
import app.intro.UsernameCard as ProfileScreen
import ui.theme.LocalTypography
import io.jallatra.ui.widget.TextButton

/**
 * Used like a function: construct it with the username and callback, then call it with the padding
 * from an enclosing layout.
 */
class UsernameSuccessContent(
    private val username: String,
    private val onConfirm: () -> Unit,
)
{
    /**
     * The opt-in covers consumeWindowInsets, which is marked experimental.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues): Unit
    {
        // Order matters here. The caller's padding is applied and its insets consumed outside the
        // scroll, so the scroll area sits inside them and inset-aware children do not add the same
        // insets again. The inner 16dp padding comes after verticalScroll, so it scrolls with the
        // content.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // The card is fixed at 180dp square, whatever the username's length.
            ProfileScreen(
                content = {
                    UsernameCardContent(username = username)
                },
                modifier = Modifier.Companion
                    .size(180.dp)
            )
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                textAlign = TextAlign.Companion.Center,
                text = stringResource(id = R.string.username_success_title),
                modifier = Modifier.padding(bottom = 8.dp),
                style = LocalTypography.current.title1,
            )
            // The 48dp bottom padding separates the text block from the action button.
            Text(
                textAlign = TextAlign.Companion.Center,
                text = stringResource(id = R.string.username_success_subtitle),
                modifier = Modifier.padding(bottom = 48.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = LocalTypography.current.subtitle1,
            )
            TextButton(
                text = stringResource(id = R.string.username_success_action),
                onClick = onConfirm,
                modifier = Modifier.Companion
                    .fillMaxWidth(),
            )
        }
    }

}
