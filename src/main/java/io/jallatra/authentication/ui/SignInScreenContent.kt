/*
 * Lays out the email sign-in screen: a scrollable area with an illustration, title, explanatory
 * text and an email field, above a full-width primary button kept clear of the keyboard. All state
 * comes in through parameters, and the field reports edits through onEmailChange. Both the
 * keyboard's Done action and the button hide the software keyboard, and the button then calls
 * onSignIn.
 */
package io.jallatra.authentication.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.createaccount.SignInComposableLambdas
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TextField
import ui.theme.TypographyDefaults
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding

@Composable
fun SignInScreenContent(innerPadding: PaddingValues,
    dismissHandler: SoftwareKeyboardController?,
    onSignIn: () -> Unit,
    loading: Boolean,
    enabled: Boolean,
    email: String,
    onEmailChange: (String) -> Unit,
) {
    // innerPadding is applied and also consumed as window insets, so imePadding on the button adds
    // only the keyboard inset beyond what innerPadding already covers.
    Column(modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // weight(1f) gives the scrolling area all height left over after the button, so the button
        // stays at the bottom while the content above it scrolls.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // image
            Image(
                painter = painterResource(id = R.drawable.rocket_launch),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp))

            // header
            Text(stringResource(R.string.authentication_sign_in_title),
                modifier = Modifier.padding(bottom = 8.dp),
                style = TypographyDefaults.current.headline4)

            // information text
            Text(stringResource(R.string.authentication_info),
                modifier = Modifier.padding(bottom = 24.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyDefaults.current.body1)

            // The field is read-only while loading, so the email cannot change during a request;
            // Done only hides the keyboard and does not submit.
            TextField(value = email,
                onValueChange = onEmailChange,
                label = stringResource(R.string.authentication_label),
                modifier = Modifier.fillMaxWidth(1f),
                leadingIcon = SignInComposableLambdas.signInEmailIconContent,
                readOnly = loading,
                keyboardActions = KeyboardActions(onDone = {  dismissHandler?.hide() }),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            )
        }

        // The keyboard is hidden before onSignIn runs; with a null controller only onSignIn is
        // called.
        TextButton(
            text = "${stringResource(R.string.authentication_action_primary)}",
            onClick = { dismissHandler?.hide(); onSignIn() },

            modifier = Modifier.fillMaxWidth(1f).imePadding()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            state = when {
                // Loading is checked first, so loading=true with enabled=false still shows
                // LOADING; only when not loading does enabled=false give DISABLED.
                loading -> ButtonState.LOADING
                !enabled -> ButtonState.DISABLED
                else -> ButtonState.ENABLED
            }
        )
    }
}
