/*
 * Lays out the email authentication form as two stacked regions. The upper one is a weighted,
 * scrollable column holding an illustration, title, the supplied email text, an info line and the
 * email input. The lower one holds the primary action and an optional secondary one. The
 * composable keeps no state of its own: every value comes from the caller and each user action is
 * reported back through a callback. The caller therefore owns the typed text, the loading flag and
 * whether sending is allowed.
 */
package app.auth.createaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.jallatra.R
import io.jallatra.ui.widget.ButtonState
import io.jallatra.ui.widget.TextButton
import io.jallatra.ui.widget.TextField
import ui.theme.LocalTypography as LocalAppTypography

/**
 * email is only displayed while emailInput is the editable value, and the two are never compared
 * here. focusState may be null, in which case hiding the keyboard is skipped.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
fun AuthenticationScreenContent(
    innerPadding: PaddingValues,
    email: String,
    emailInput: String,
    onEmailChange: (String) -> Unit,
    loading: Boolean,
    focusState: SoftwareKeyboardController?,
    onSubmit: () -> Unit,
    sendEnabled: Boolean,
    showBanner: Boolean,
    onDismiss: () -> Unit,
) {
    // Padding and consuming the same innerPadding stops inset modifiers nested below, such as
    // imePadding, from adding space the scaffold padding already covers.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) gives this column all height left after the bottom actions. verticalScroll
        // lets its content scroll when that space runs short, for example while the keyboard is
        // open.
        Column(
            modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            )
        ) {
            // A null contentDescription marks the image as decorative for accessibility.
            Image(
                painter = painterResource(id = R.drawable.boombox),
                contentDescription = null,
                modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            )
            Text(
                modifier = Modifier
                .padding(bottom = 8.dp),
                style = LocalAppTypography.current.headline,
                text = stringResource(id = R.string.authentication_create_title),
            )
            Text(
                modifier = Modifier
                .padding(bottom = 16.dp),
                style = LocalAppTypography.current.body1,
                text = email,
            )
            Text(
                modifier = Modifier
                .padding(bottom = 24.dp),
                color = MaterialTheme.colors.onSurface,
                style = LocalAppTypography.current.body1,
                text = stringResource(id = R.string.authentication_info),
            )
            // The field is read-only while loading, so it can't be edited during a submit. The
            // Done IME action only hides the keyboard and never calls onSubmit.
            TextField(
                modifier = Modifier
                .fillMaxWidth(),
                value = emailInput,
                onValueChange = onEmailChange,
                label = stringResource(R.string.authentication_label),
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Email,
                        contentDescription = null,
                    )
                },
                readOnly = loading,
                keyboardActions = KeyboardActions(
                    onDone = { focusState?.hide() },
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
            )
        }

        // imePadding lifts the actions above the soft keyboard, adding only the inset beyond the
        // padding already consumed above.
        Column(
            modifier = Modifier
            .imePadding()
            .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The click hides the keyboard before calling onSubmit, so the keyboard is down
            // whatever the submit does.
            TextButton(
                modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                ),
                onClick = {
                    focusState?.hide()
                    onSubmit()
                },
                state = when {
                    // Loading is checked first: with loading true and sendEnabled false the button
                    // shows LOADING, not DISABLED.
                    loading -> ButtonState.LOADING
                    !sendEnabled -> ButtonState.DISABLED
                    else -> ButtonState.ENABLED
                },
                text = stringResource(R.string.authentication_action_primary),
            )

            // The secondary action appears only when showBanner is true. It is disabled while
            // loading, so onDismiss can't fire during a submit.
            if (showBanner) {
                // The fully qualified Material TextButton is needed because the imported
                // TextButton name refers to the app widget.
                androidx.compose.material.TextButton(
                    onClick = onDismiss,
                    enabled = !loading,
                ) {
                    Text(
                        text = stringResource(R.string.authentication_action_secondary),
                    )
                }
            }
        }
    }
}
